/*
 * Generic response adding a single object, a list of the same type and a doctor record to the base
 * result fields.
 */
package com.app.net.res;

import com.app.net.res.doc.DocRes;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 结果 - 对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultObject<T> extends BaseResult {

    public T obj;

    public List<T> list;

    public DocRes userDoc;
}

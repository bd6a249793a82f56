/*
 * Bundles a doctor record, a follow relation and a patient record, plus unread, age and
 * review-application counts, as one JSON response. Missing numeric fields stay 0.
 */
package com.app.net.res.me.setting;

import com.app.net.res.doc.DocRes;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysDocVo implements Serializable {

    public DocRes userDocVO;
    public FollowDocpat followDocpat;
    public Pat userPat;
    public int unreadCount;
    public int patAge;
    public int reviewApplyCount;
}

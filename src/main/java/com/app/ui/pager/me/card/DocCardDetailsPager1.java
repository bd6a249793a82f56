/*
 * Shows a doctor's skills and resume in two collapsible text views. They are filled first from the
 * DocInfo given to the constructor, and later from the strings passed to onData.
 */
package com.app.ui.pager.me.card;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.doc.DocInfo;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.CollapsibleTextView;
import com.gj.eye.doctor.R;

public class DocCardDetailsPager1 extends BasePager2 {

    @BindView(R.id.doc_msg_ll)
    CollapsibleTextView docMsgLl;

    @BindView(R.id.doc_good_ll)
    CollapsibleTextView docGoodLl;

    DocInfo docInfo;

    public DocCardDetailsPager1(BaseActivity activity, DocInfo docInfo) {
        super(activity);
        this.docInfo = docInfo;
    }

    @Override
    protected View onViewCreated() {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.pager_doc_details1, null);
        ButterKnife.bind(this, view);

        // docInfo and its doc must both be non-null here, or building the view throws.
        String goodAt = docInfo.doc.docSkill;
        docGoodLl.setDesc(goodAt);

        String docMsg = docInfo.doc.docResume;
        docMsgLl.setDesc(docMsg);

        return view;
    }

    /**
     * Needs an already created view and at least two strings, skills first and resume second;
     * passing fewer throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onData(String... data) {
        docGoodLl.setDesc(data[0]);
        docMsgLl.setDesc(data[1]);
    }
}

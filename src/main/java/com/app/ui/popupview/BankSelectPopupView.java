/*
 * Full-width list popup from which the user picks one entry of a TextSupplier list, or cancels.
 * The constructor inflates the layout and configures the window, creates the adapter through
 * setData, and only then attaches the adapter to the RecyclerView. Picking a row passes its
 * position and item to the registered OnBankSelectListener and closes the popup. Showing with an
 * activity dims that activity's window to half opacity; onDismiss restores it and forgets the
 * activity, so each dim is undone once.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ui.adapter.pop.BankSelectAdapter;
import com.app.ui.pager.article.TextSupplier;
import com.app.utiles.other.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

public class BankSelectPopupView extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener,BaseQuickAdapter.OnRecyclerViewItemClickListener {

	private BankSelectAdapter adapter;
	private OnBankSelectListener listener;
	/**
	 * Set only while a dimmed show is in effect; null means there is nothing to restore on
	 * dismiss.
	 */
	private Activity activity;

	public BankSelectPopupView(Context context,List<TextSupplier> dataList) {
		View view = LayoutInflater.from(context).inflate(R.layout.bank_popup_list, null);

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bank_list_rv);
		TextView cancel = (TextView) view.findViewById(R.id.cancel_tv);
		cancel.setOnClickListener(this);

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(this);
		setAnimationStyle(R.style.PopupAnimation);
		// Creates the adapter on the first call; the lines below depend on it existing.
		setData(dataList);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new MyItemDecoration());
		recyclerView.setAdapter(adapter);

		adapter.setOnRecyclerViewItemClickListener(this);
	}

	public void setData(List<TextSupplier> infoList){
		if(adapter == null){
			// Later calls reuse the same adapter and only replace its data, so the RecyclerView
			// keeps its adapter.
			adapter = new BankSelectAdapter(null);
		}
		adapter.setNewData(infoList);
	}

	public void setTextColor(int color){
		// Works any time after construction because the constructor always creates the adapter.
		adapter.modifyTextColor(color);
	}

	public void showAtLocationDimmed(View parent, int gravity, int x, int y, Activity activity) {
		super.showAtLocation(parent, gravity, x, y);
		showDropDownDimmed(parent, activity);
	}

	/**
	 * The activity is remembered so onDismiss can undo the dim. A null activity shows the popup
	 * without dimming. The popup drops down below the anchor, a view of a shown window.
	 */
	public void showDropDownDimmed(View anchor, Activity activity) {
		showAsDropDown(anchor);
		if (activity != null) {
			this.activity = activity;
			// 0.5 halves the activity window's opacity behind the popup; onDismiss sets it back to
			// 1.
			setWindowAlpha(activity, 0.5f);
		}
	}

	private void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onDismiss() {
		if (activity != null) {
			// Clearing the activity after restoring means a later dismiss without a dimmed show
			// leaves the window alone.
			setWindowAlpha(activity, 1f);
			activity = null;
		}
	}

	/**
	 * item点击事件
	 */
	@Override
	public void onItemClick(View view, int position) {
		if (listener != null) {
			// The item is read before dismiss; with no listener, a click only closes the popup.
			listener.onPopupSelectListener(position,adapter.getItem(position));
		}
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// The constructor registers this listener only on the cancel view.
		if (v.getId() == R.id.cancel_tv)
			dismiss();
	}

	public void setListener(OnBankSelectListener listener) {
		this.listener = listener;
	}

	public interface OnBankSelectListener {
		void onPopupSelectListener(int position, TextSupplier item);
	}
}

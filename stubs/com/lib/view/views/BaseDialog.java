package com.lib.view.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): shows a layout in an
 * android.app.Dialog that it wraps (subclasses need their own show/setCancelable return types).
 * The constructor flag is the cancelable state; a cancel by Back or an outside touch calls onCancel().
 */
public class BaseDialog
{
	public Context context;
	public View rootView;
	private final Dialog dialog;

	public BaseDialog(Context context, int layoutRes, boolean cancelable)
	{
		this.context = context;
		dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		setLayout(layoutRes);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override public void onCancel(DialogInterface d) {BaseDialog.this.onCancel();}
		});

	} //BaseDialog()

	/** Inflates layoutRes as the dialog's content; rootView becomes the new layout. */
	public void setLayout(int layoutRes)
	{
		rootView = LayoutInflater.from(context).inflate(layoutRes, null);
		dialog.setContentView(rootView);

	} //setLayout()

	public void setContentLayout(int layoutRes) {setLayout(layoutRes);}

	public void onCancel() {}

	public BaseDialog show()
	{
		dialog.show();
		return this;

	} //show()

	@SuppressWarnings("unchecked")
	public <T extends BaseDialog> T dismiss()
	{
		dialog.dismiss();
		return (T) this;

	} //dismiss()

	public BaseDialog setCancelable(boolean cancelable)
	{
		dialog.setCancelable(cancelable);
		return this;

	} //setCancelable()

	public void setClosable(boolean closable) {dialog.setCancelable(closable);}

	public void applyCancelable(boolean cancelable) {dialog.setCancelable(cancelable);}

} //BaseDialog

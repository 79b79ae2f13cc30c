/*
 * Builds a full-screen dialog in code: an asset bitmap as the frame background, a stretched
 * drawable resource over it, and a fixed-size button at the bottom centre. The listener is read
 * only inside create(). So setPositiveButtonClickListener must be called before create(), or the
 * button stays unwired and does nothing. A listener set after create() has no effect on a dialog
 * already built.
 */
package com.selrelio;

import java.io.InputStream;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.sg.evveza.R;

public class ErrorDialog {

	private Context context;
	/**
	 * Assigned by viewLayout; create() builds the layout before wiring this button.
	 */
	private Button positiveButton;
	private PositiveListener positiveButtonClickListener;

	public ErrorDialog(Context context) {
		this.context = context;
	}

	// 背景图片
	private ImageView bgView() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		ImageView view = new ImageView(this.context);
		view.setLayoutParams(lp);
		view.setImageResource(R.drawable.chucuo001);
		// FIT_XY stretches the image to fill the view without keeping its aspect ratio.
		view.setScaleType(ScaleType.FIT_XY);
		return view;
	}

	// 按钮
	private Button buttonView() {
		// 240 by 100 are raw pixels, not dp, so the button's physical size changes with screen
		// density.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(240, 100,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Button button = new Button(context);
		button.setLayoutParams(lp);
		button.setLayoutParams(lp);
		button.setBackgroundResource(R.drawable.tongji012);
		return button;
	}
	
	/**
	 * Returns null if the asset cannot be opened or decoded; the stream is closed either way.
	 */
	private static Bitmap fromAssetsBitmap(Context context, String filePath) {
		Bitmap bitmap = null;
		try (InputStream in = context.getAssets().open(filePath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@SuppressWarnings("deprecation")
	private View viewLayout() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout layout = new FrameLayout(this.context);
		layout.setLayoutParams(lp);
		final Bitmap bitmap = fromAssetsBitmap(this.context, 
				"imageOther/bg.jpg");
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		layout.setBackgroundDrawable(drawable);
		layout.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
		layout.addView(bgView());
		positiveButton = buttonView();
		layout.addView(positiveButton);
		return layout;
	}

	public Dialog create() {
		final Dialog dialog = new Dialog(context);
		// requestWindowFeature must come before content is added, which is why it precedes
		// addContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		// Removing the decor padding lets the MATCH_PARENT window size reach the screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		// 设置窗口大小
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);

		View layout = viewLayout();

		dialog.addContentView(layout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Without a listener the button gets no click handler.
		if (positiveButtonClickListener != null) {
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The dialog is closed first, then positive() runs.
					dialog.dismiss();
					positiveButtonClickListener.positive();
				}
			});
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public PositiveListener getPositiveButtonClickListener() {
		return positiveButtonClickListener;
	}

	public void setPositiveButtonClickListener(
			PositiveListener positiveButtonClickListener) {
		this.positiveButtonClickListener = positiveButtonClickListener;
	}

	public interface PositiveListener {
		void positive();
	}

}

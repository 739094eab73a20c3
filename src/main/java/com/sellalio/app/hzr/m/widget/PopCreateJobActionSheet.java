/*
 * Static helper that shows a bottom dialog with two number wheels for picking an age, height or
 * weight range, chosen by type 0, 1 or 2. showSheet builds the dialog and calls
 * showDoubleWheelView, which fills the wheels, resets the shared selectedStr to the lowest range
 * and keeps it updated as either wheel moves. OK passes that string to the OnPopSelected listener
 * and dismisses. The no-limit button cancels the dialog, which runs the optional cancel listener
 * instead.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

import com.sellalio.app.hzr.m.widget.wheel.OnWheelChangedListener;
import com.sellalio.app.hzr.m.widget.wheel.WheelView;
import com.sellalio.app.hzr.m.widget.wheel.adapters.ArrayWheelAdapter;
import com.sellalio.app.hzr.m.widget.wheel.adapters.NumericWheelAdapter;

public class PopCreateJobActionSheet {	
	/**
	 * Static, so every sheet shares it. Each sheet of type 0 to 2 overwrites it when shown, while
	 * type 3 keeps whatever the previous sheet left.
	 */
	private static String selectedStr;
	
	private PopCreateJobActionSheet(){
	}
	
	public static  Dialog showSheet(final Context context,
			final OnPopSelected selectedListner,
			DialogInterface.OnCancelListener cancelListener,
			final int type) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);	
		LayoutInflater inflater;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.poptime_create_job_item,null);
		TextView textView = (TextView) layout.findViewById(R.id.title);
		switch (type) {
		case 0:
			textView.setText("请选择年龄段");
			break;
		case 1:
			textView.setText("请选择身高范围");
			break;
		case 2:
			textView.setText("请选择体重范围");
			break;
		case 3:
			break;
		}	
		// A minimum width far larger than any screen makes the layout stretch to the dialog's full
		// available width.
		layout.setMinimumWidth(10000);
		showDoubleWheelView(context,layout,type);
		layout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener(){
			@Override
            public void onClick(View v) {
                if (selectedListner != null) {
                	selectedListner.onItemSelected(selectedStr);
                }
                dlg.dismiss();
            }
        });
		layout.findViewById(R.id.btn_no_limit).setOnClickListener(new View.OnClickListener(){
			@Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so the cancel listener fires and OnPopSelected
                // is not called.
                dlg.cancel();
            }
        });
		Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}
	

	private  static void showDoubleWheelView(Context context ,LinearLayout layout,final int type){
		final WheelView wheel1 = (WheelView) layout.findViewById(R.id.wheel_1);
		final WheelView wheel2 = (WheelView) layout.findViewById(R.id.wheel_2);
		switch (type) {
		case 0:
			wheel1.setViewAdapter(new NumericWheelAdapter(context,18,80));
			wheel2.setViewAdapter(new NumericWheelAdapter(context,19,81));
			break;
		case 1:
			wheel1.setViewAdapter(new NumericWheelAdapter(context,140,195));
			wheel2.setViewAdapter(new NumericWheelAdapter(context,150,200));
			break;
		case 2:
			wheel1.setViewAdapter(new NumericWheelAdapter(context,30,95));
			wheel2.setViewAdapter(new NumericWheelAdapter(context,35,100));
			break;
		case 3:
			break;
		}	
		
		OnWheelChangedListener listener = new OnWheelChangedListener(){
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				switch (type) {
				case 0:
					// Wheel items are indexed from zero, so each index is shifted by that
					// adapter's first value: age wheel positions 5 and 10 give 23岁-29岁.
					selectedStr = ""+(wheel1.getCurrentItem()+18)+"岁-"+(wheel2.getCurrentItem()+19)+"岁";
					break;
				case 1:
					selectedStr =""+ (wheel1.getCurrentItem()+140)+"cm-"+(wheel2.getCurrentItem()+150)+"cm";
					break;
				case 2:
					selectedStr =""+ (wheel1.getCurrentItem()+30)+"kg-"+(wheel2.getCurrentItem()+35)+"kg";
					break;
				case 3:
					break;
				}	
			}					
		};
		// Both wheels share one listener, so moving either rebuilds the whole string from both
		// current positions.
		wheel1.addChangingListener(listener);
		wheel2.addChangingListener(listener);
		// The listener runs only once a wheel moves, so the string is seeded with both wheels'
		// first values. Without this, OK would return the previous sheet's choice.
		switch (type) {
		case 0:
			selectedStr = "18岁-19岁";
			break;
		case 1:
			selectedStr = "140cm-150cm";
			break;
		case 2:
			selectedStr = "30kg-35kg";
			break;
		case 3:
			break;
		}
	};
	
	        
	/**
	 * Receives the range text, for example 140cm-150cm. It receives null if OK is pressed on a
	 * type-3 sheet before any other sheet has set a value.
	 */
	public static abstract interface OnPopSelected {
		public abstract void onItemSelected(String paramString);
	}
	
	private static class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue=current;
        }
        
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
        }

		@Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}

/*
 * Lets the user rate a job: choose tags, write text and give a star rating, then submit.
 * `onCreate` first requests tags of type 1 and, when they arrive, adds one button per tag plus a
 * "自定义..." button to a grid. Tapping a tag button records its id in `map`. `submit` only wires the
 * submit button, so the request is sent on tap, carrying the chosen tag ids, the text, the
 * whole-number rating and the "jobID" intent extra. A reply with state "true" shows a toast and
 * closes the screen. Otherwise the server's exception text is shown.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.EvaluationTagListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.EvaluationWorkParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationTagList;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationTagListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationWorkResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationActivity extends MBaseActivity {

	/**
	 * Key and value are both the tag id, so the map works as a set of chosen tags. Repeated taps
	 * on the same tag collapse into one entry, and nothing removes an entry.
	 */
	private Map<Integer, Integer> map = new HashMap<Integer, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_pingjia);
		initEvaluationList();
		submit();
	}

	private void initEvaluationList() {

		final GridLayout gl = (GridLayout) findViewById(R.id.gl);

		EvaluationTagListParams params = new EvaluationTagListParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setWorkTagType(1);

		MHttpManagerFactory
				.getMUserManager()
				.getEvaluationTagList(this, params,
						new HttpResponseHandler<EvaluationTagListResult>() {

							@Override
							public void onSuccess(EvaluationTagListResult result) {
								final List<EvaluationTagList> list = result
										.getEvaluationTagList();
								for (final EvaluationTagList e : list) {
									final Button btn = new Button(
											EvaluationActivity.this
													);
									btn.setText(e.getTagName());
									btn.setBackgroundResource(R.drawable.user_shapeb_btn);
									GridLayout.LayoutParams lap = new GridLayout.LayoutParams();
									// Each button takes a third of the grid width minus 20, which
									// its 10-pixel left and right margins add back. For example, a
									// 720-pixel grid gives 220 + 20 = 240 per cell, so three
									// buttons fill a row.
									lap.width = gl.getWidth() / 3 - 20;
									lap.height = GridLayout.LayoutParams.WRAP_CONTENT;
									lap.setMargins(10, 10, 10, 10);
									btn.setLayoutParams(lap);
									gl.addView(btn);

									btn.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Switches the button to the selected look and records
											// the tag. Tapping again does not deselect it.
											v.setBackgroundResource(R.drawable.user_shape_btn);
											map.put(e.getTagId(),
													e.getTagId());

										}
									});

								}

								// 自定义
								final Button btn = new Button(
										EvaluationActivity.this);
								btn.setText("自定义...");
								btn.setBackgroundResource(R.drawable.user_shapeb_btn);
								GridLayout.LayoutParams lap = new GridLayout.LayoutParams();
								// Uses the same sizing as the tag buttons, so this button sits in
								// the grid as a fourth-kind cell of equal width.
								lap.width = gl.getWidth() / 3 - 20;
								lap.height = GridLayout.LayoutParams.WRAP_CONTENT;
								lap.setMargins(10, 10, 10, 10);
								btn.setLayoutParams(lap);
								gl.addView(btn);

								btn.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

									}
								});

							}

							@Override
							public void onStart() {

							}

							@Override
							public void onError(String message) {

							}
						});

	}

	// 提交
	private void submit() {
		final EditText et = (EditText) findViewById(R.id.et);
		final RatingBar rb = (RatingBar) findViewById(R.id.rb);
		findViewById(R.id.iv_user_submit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Copies the chosen tag ids into an array in the map's iteration order,
						// which need not match the order of the taps. For example, tags 5 and 2
						// tapped in that order may be sent as [2, 5].
						int tagIDS[] = new int[map.size()];
						int i = 0;
						for (Integer key : map.keySet()) {
							tagIDS[i] = key;
							i++;
						}
						EvaluationWorkParams params = new EvaluationWorkParams();
						params.setAccountID(getAccountID());
						params.setPassWord(getPassWord());
						// Takes the job id from the intent extra "jobID". When the extra is absent
						// the value is null, and it is passed on as is.
						params.setJobID(getIntent().getStringExtra("jobID"));
						params.setTagIDS(tagIDS);
						params.setEvaluationContent(et.getText().toString());
						// Truncates the rating to a whole number before turning it into a string,
						// so 3.5 stars is sent as "3".
						params.setStartLevel((int) rb.getRating() + "");
						MHttpManagerFactory
								.getMUserManager()
								.evaluationWork(
										EvaluationActivity.this,
										params,
										new HttpResponseHandler<EvaluationWorkResult>() {

											@Override
											public void onSuccess(
													EvaluationWorkResult result) {
												// Only the exact string "true" counts as success and
												// closes the screen. Any other state keeps the
												// screen open and shows the server's exception text.
												if (result.getState().equals(
														"true")) {
													Toast.makeText(
															EvaluationActivity.this,
															"评价成功",
															Toast.LENGTH_SHORT)
															.show();
													EvaluationActivity.this
															.finish();
												} else {
													Toast.makeText(
															EvaluationActivity.this,
															result.getException(),
															Toast.LENGTH_SHORT)
															.show();
												}
											}

											@Override
											public void onStart() {

											}

											// Network errors show nothing and leave the screen
											// open, so the user can tap submit again.
											@Override
											public void onError(String message) {

											}
										});
					}
				});
	}

}

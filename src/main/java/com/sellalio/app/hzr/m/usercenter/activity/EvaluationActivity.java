/*
 * Lets the user rate a job. It fetches the evaluation tags of type 1, adds one button per tag plus
 * a trailing custom button to a grid, and records each tapped tag's ID. The submit button sends
 * the recorded IDs, the typed text, the star rating and the jobID extra from the starting intent.
 * Both requests carry the stored account ID and password. A toast appears only when the submit
 * reply's state is "true".
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.EvaluationTagListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.EvaluationWorkParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationTagList;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationTagListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationWorkResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationActivity extends MBaseActivity
{
    /**
     * Used as a set of selected tag IDs: each key maps to itself, so tapping a tag twice still
     * records it once.
     */
    private Map<Integer, Integer> map = new HashMap<Integer, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_pingjia);
        initEvaluationList();
        // The submit listener is attached right away, before the tags arrive, so an early submit
        // sends an empty tag array.
        submit();
    }

    /**
     * 初始化标签数据.
     */
    private void initEvaluationList()
    {
        final GridLayout gl = (GridLayout) findViewById(R.id.gl);
        EvaluationTagListParams params = new EvaluationTagListParams();
        params.setAccountID(getAccountID());
        params.setPassWord(getPassWord());
        params.setWorkTagType(1);
        MHttpManagerFactory.getMUserManager().getEvaluationTagList(this, params,
                new HttpResponseHandler<EvaluationTagListResult>()
                {

                    @Override
                    public void onSuccess(EvaluationTagListResult result)
                    {
                        List<EvaluationTagList> list = result.getEvaluationTagList();
                        // Buttons are added in the order the server returns the tags, and the
                        // custom button follows, so it always comes last.
                        for (final EvaluationTagList e : list)
                        {
                            Button btn = new Button(EvaluationActivity.this);
                            btn.setText(e.getTagName());
                            btn.setBackgroundResource(R.drawable.user_shapeb_btn);
                            GridLayout.LayoutParams lap = new GridLayout.LayoutParams();
                            // Three columns: each button is a third of the grid width minus 20 px,
                            // and the 10 px margins on both sides add the 20 back. A 900 px grid
                            // gives 280 px buttons taking 300 px each.
                            lap.width = gl.getWidth() / 3 - 20;
                            lap.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            lap.setMargins(10, 10, 10, 10);
                            btn.setLayoutParams(lap);
                            gl.addView(btn);
                            btn.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Selection is one-way: the background switches to the
                                    // selected shape, and no later tap removes the ID.
                                    v.setBackgroundResource(R.drawable.user_shape_btn);
                                    map.put(e.getTagId(), e.getTagId());
                                }
                            });

                        }
                        Button btn = new Button(EvaluationActivity.this);
                        btn.setText("自定义...");
                        btn.setBackgroundResource(R.drawable.user_shapeb_btn);
                        GridLayout.LayoutParams lap = new GridLayout.LayoutParams();
                        lap.width = gl.getWidth() / 3 - 20;
                        lap.height = GridLayout.LayoutParams.WRAP_CONTENT;
                        lap.setMargins(10, 10, 10, 10);
                        btn.setLayoutParams(lap);
                        gl.addView(btn);
                        btn.setOnClickListener(new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {

                            }
                        });
                    }

                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onError(String message)
                    {

                    }
                });
    }

    private void submit()
    {
        final EditText et = (EditText) findViewById(R.id.et);
        // Both views are looked up once here but read at each tap, so the latest text and rating
        // are sent.
        final RatingBar rb = (RatingBar) findViewById(R.id.rb);
        findViewById(R.id.iv_user_submit).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Copies the keys in the map's iteration order, which need not match the order of
                // the taps.
                int[] tagIDS = new int[map.size()];
                int i = 0;
                for (Integer key : map.keySet())
                {
                    tagIDS[i] = key;
                    i++;
                }
                EvaluationWorkParams params = new EvaluationWorkParams();
                params.setAccountID(getAccountID());
                params.setPassWord(getPassWord());
                params.setJobID(getIntent().getStringExtra("jobID"));
                params.setTagIDS(tagIDS);
                params.setEvaluationContent(et.getText().toString());
                // The float rating is sent in its string form: 3.5 stars become "3.5" and 4 stars
                // become "4.0".
                params.setStartLevel(rb.getRating() + "");
                MHttpManagerFactory.getMUserManager().evaluationWork(EvaluationActivity.this, params,
                        new HttpResponseHandler<EvaluationWorkResult>()
                        {

                            @Override
                            public void onSuccess(EvaluationWorkResult result)
                            {
                                // Only a "true" state shows a toast. The screen stays open either
                                // way, and failures are silent.
                                if (result.getState().equals("true"))
                                {
                                    Toast.makeText(EvaluationActivity.this, "评价成功", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }

                            @Override
                            public void onStart()
                            {

                            }

                            @Override
                            public void onError(String message)
                            {

                            }
                        });
            }
        });
    }

}

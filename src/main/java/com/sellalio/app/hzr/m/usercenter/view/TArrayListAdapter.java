/*
 * Backs a list with an in-memory item list whose rows all use one layout, inflating a row only
 * when no recycled row is offered. Each new row gets a ViewGropMap index of its child views stored
 * as its tag, and every getView hands the item, that index and the position to the IOnDrawViewEx
 * callback to fill the row. layout defaults to 0, so setLayout has to run before rows are
 * inflated, and addListData and clear do not notify the list.
 */
package com.sellalio.app.hzr.m.usercenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表适配器, 每行的控件由IOnDrawViewEx绘制
 */
public class TArrayListAdapter<T> extends BaseAdapter {

    public interface IOnDrawViewEx<T> {
        void OnDrawViewEx(Context aContext, T item, ViewGropMap view, int index);
    }

    private final Context context;
    /**
     * getListData returns this same list, so changes made through it change the adapter's data.
     */
    private final List<T> listData = new ArrayList<T>();
    private int layout;
    private IOnDrawViewEx<T> drawViewEx;

    public TArrayListAdapter(Context context) {
        this.context = context;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setDrawViewEx(IOnDrawViewEx<T> drawViewEx) {
        this.drawViewEx = drawViewEx;
    }

    public void addListData(List<T> data) {
        // A null list is ignored; items are appended, never replaced, so a reload calls clear()
        // first.
        if (data != null) {
            listData.addAll(data);
        }
    }

    public List<T> getListData() {
        return listData;
    }

    public void clear() {
        listData.clear();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            convertView.setTag(new RowMap(convertView));
        }
        if (drawViewEx != null) {
            drawViewEx.OnDrawViewEx(context, listData.get(position), (ViewGropMap) convertView.getTag(), position);
        }
        return convertView;
    }

    /** 一行控件按id的索引 **/
    private static class RowMap extends ViewGropMap {
        RowMap(View row) {
            mapViewGrop(row);
        }
    }
}

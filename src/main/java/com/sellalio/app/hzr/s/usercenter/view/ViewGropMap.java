/*
 * Indexes a view and all its descendants by id, walking the tree breadth-first with a queue of
 * ViewGroups, so getView can fetch a view later without searching the tree.
 */
package com.sellalio.app.hzr.s.usercenter.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ViewGropMap {
	
	@SuppressLint("UseSparseArrays") 
	private Map<Integer,View> viewMap = new HashMap<Integer,View>();
	

	/**
	 * A plain View is stored alone; a ViewGroup is stored, its children added and nested groups
	 * queued. Views sharing an id, including all without one (View.NO_ID), collapse into one
	 * entry, the last visited winning.
	 */
	protected void mapViewGrop(View view){
		if(View.class.isInstance(view) && !ViewGroup.class.isInstance(view)){
			viewMap.put(view.getId(), view);
			return ;
		}
		viewMap.put(view.getId(), view);
		LinkedList<ViewGroup> queue = new LinkedList<ViewGroup>();
		for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
			if(ViewGroup.class.isInstance(((ViewGroup)view).getChildAt(i))){
				queue.add((ViewGroup)((ViewGroup)view).getChildAt(i));
				viewMap.put(((ViewGroup)view).getChildAt(i).getId(), (((ViewGroup)view).getChildAt(i)));
			}else if(View.class.isInstance(((ViewGroup)view).getChildAt(i))){
				viewMap.put(((ViewGroup)view).getChildAt(i).getId(), (((ViewGroup)view).getChildAt(i)));
			}
		}
		while(!queue.isEmpty()){
			ViewGroup group = queue.removeFirst();
			for (int i = 0; i < group.getChildCount(); i++) {
				if(ViewGroup.class.isInstance(group.getChildAt(i))){
					queue.add((ViewGroup) group.getChildAt(i));
					viewMap.put(group.getChildAt(i).getId(), (group.getChildAt(i)));
				}else if(View.class.isInstance((group).getChildAt(i))){
					viewMap.put((group).getChildAt(i).getId(), (group.getChildAt(i)));
				}
			}
		}
	}
	
	public View getView(int id){
		return viewMap.get(id);
	}
}

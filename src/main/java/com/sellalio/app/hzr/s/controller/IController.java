/*
 * Contract every controller meets: receive an integer event code plus arbitrary arguments.
 */
package com.sellalio.app.hzr.s.controller;

public interface IController {
	
	public void handleEvent(int eventType, Object... params);
}

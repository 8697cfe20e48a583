/*
 * Keeps the sound setting in memory for the life of the app process: 1 means off, and the default
 * 0 means on.
 */
package com.tellavan.apps.fishmoves;

import android.app.Application;

public class SettingStatus extends Application
{

	private int setting_status;



	public Integer getSetting()
	{

		return setting_status;

	}

	public void setSetting(Integer aStatus)
	{
		this.setting_status = aStatus;

	}



}

/*
 * Groups the orientation, gyro, light and proximity sensor checks with a medium-priority software
 * update. It reuses the display category's header image.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueSensors extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemSensorsOrientation());
		items.add(new ItemSensorsGyro());
		items.add(new ItemSensorsLightSensor());
		items.add(new ItemBatteryLifeProximitySensor());
		items.add(new ItemSoftwareUpdateMediumPriority());
	}

	public int getHeading()
	{
		return R.string.sensors_heading;
	}

	public int getHint()
	{
		return R.string.sensors_hint;
	}

	public int getIcon()
	{
		return R.drawable.gyroscope_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.display_header;
	}

}

/*
 * Action strings that tag widget click broadcasts, so nb_WidgetIntentReceiver can tell them apart.
 */
package com.brisavia;

public class WidgetUtils {
	   static final String WIDGET_OPEN_MAIN_ACTION="open_nb_main";
	   static final String WIDGET_UPDATE_ACTION="update_nb_widget";
}

/*
 * Callbacks through which text size, body colour and header colour changes reach the story view.
 */
package com.ui;

public interface SettingsListner {
	public void onTextSizeChange(int popSize);

	public void onTextColorChange(int popColor);

	public void onTextHeaderColorChange(int popColor);

}

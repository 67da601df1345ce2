/*
 * Tab click handler that marks selectedButton as active, with the selected background and white
 * text, and restyles the other button as inactive. It then shows textPanel and hides codePanel.
 * MessageVisualizerDialog attaches it to the text button, so clicking that button shows the
 * rendered message.
 */
package app.messagecomposer.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;

public final class SelectCodeTabClickListener implements View.OnClickListener {

	public final TextView selectedButton;
	public final TextView unselectedButton;
	public final Activity activity;
	public final TextView textPanel;
	public final TextView codePanel;
	
	public SelectCodeTabClickListener(TextView selectedButton, TextView unselectedButton, Activity activity, TextView textPanel, TextView codePanel) {
		this.selectedButton = selectedButton;
		this.unselectedButton = unselectedButton;
		this.activity = activity;
		this.textPanel = textPanel;
		this.codePanel = codePanel;
	}
	
	/**
	 * The single-argument Resources.getColor is deprecated, hence the warning suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		selectedButton.setBackgroundResource(R.drawable.rect_bg_white_blue_border_selected);
		unselectedButton.setBackgroundResource(R.drawable.rect_bg_white_blue_border_empty);
		selectedButton.setTextColor(activity.getResources().getColor(R.color.white));
		unselectedButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
		textPanel.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE, so the hidden panel takes no layout space.
		codePanel.setVisibility(View.GONE);
	}
}

/*
 * Shows a wide dialog that previews a message built from Blocks in two tabs. The rendered tab
 * turns each activated block with text into a colored, enlarged HTML span, with emoticon keys
 * swapped for images. The code tab shows the same blocks as "[color]text". The code string is also
 * kept in messageCode for CopyTextClickListener, and the constructor ends by showing the dialog.
 */
package app.messagecomposer.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.util.AppUtils;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;

import java.util.ArrayList;

public class MessageVisualizerDialog {
	
	public String messageCode;
	
	public MessageVisualizerDialog(final Activity activity, ArrayList<Block> altBlocks, ArrayList<Emoticone> emoticones) {
		final Dialog popDialog = new Dialog(activity, R.style.WideDialog);
		View content = View.inflate(activity, R.layout.message_maker_visualize, null);
		popDialog.setContentView(content);
		TextView textPanel = content.findViewById(R.id.maker_visualizer_text);
		TextView codePanel = content.findViewById(R.id.maker_visualizer_code);
		TextView textButton = content.findViewById(R.id.maker_visualizer_bt_text);
		TextView codeButton = content.findViewById(R.id.maker_visualizer_bt_code);
		// Clicking the text button highlights it and shows the rendered panel; the code button
		// does the reverse.
		textButton.setOnClickListener(new SelectCodeTabClickListener(textButton, codeButton, activity, textPanel, codePanel));
		codeButton.setOnClickListener(new SelectTextTabClickListener(codeButton, textButton, activity, textPanel, codePanel));
		content.findViewById(R.id.maker_visualizer_bt_copy).setOnClickListener(new CopyTextClickListener(this, activity));
		StringBuilder fullMessage = new StringBuilder();
		for (Block block : altBlocks) {
			if (!TextUtils.isEmpty(block.getText()) && block.isActivated()) {
				String text = block.getText();
				for (Emoticone emoticone : emoticones) {
					if (text.contains(emoticone.getKey())) {
						// Every occurrence of a key becomes an image tag named by the key with its
						// colons removed, so ":smile:" gives <img src='smile'/>, which the getter
						// below resolves by name.
						text = text.replace(emoticone.getKey(), "<img src='" + emoticone.getKey().replace(":", "") + "'/>");
					}
				}
				// HTML ignores raw line breaks, so each newline becomes <br/>.
				text = text.replace("\n", "<br/>");
				fullMessage.append("<big><span style=\"color: " + block.getColor() + ";\">" + text + "</span></big>");
			}
		}
		// Resolves the emoticon images referenced by name in the HTML
		Html.ImageGetter getter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String url) {
		        return AppUtils.getDrawableByName(activity, url);
		    }
		};
		textPanel.setText(HtmlCompat.fromHtml(fullMessage.toString(), 0, getter, null));
		StringBuilder codeMessage = new StringBuilder();
		// Same filter as above, but with raw text, so emoticon keys and newlines stay as typed.
		for (Block block : altBlocks) {
			if (!TextUtils.isEmpty(block.getText()) && block.isActivated()) {
				codeMessage.append("[");
				codeMessage.append(block.getColor());
				codeMessage.append("]");
				codeMessage.append(block.getText());
			}
		}
		codePanel.setText(messageCode = codeMessage.toString());
		popDialog.show();
	}
}

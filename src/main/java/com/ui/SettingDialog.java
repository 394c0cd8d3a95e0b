/*
 * Opens over MainActivity. onCreate binds a size slider and two colour swatches and sets their
 * starting values from CommonSettings. The slider works in a shifted range, and each move the user
 * makes both stores the new size and passes it to the activity's onSettingsTextSizeChange. Each
 * swatch shows its stored colour and opens a ColorChooser with that swatch and a code: 1 for the
 * text swatch, 2 for the header swatch.
 */
package com.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.MainActivity;
import com.base.common.CommonSettings;

/**
 * Reader settings: text size (stored and sent to the activity as it changes) and the text and
 * header colours (each picked in a ColorChooser).
 */
public class SettingDialog extends Dialog {

    public static final int MIN_TEXT_SIZE = 10;
    public static final int MAX_TEXT_SIZE = 40;

    MainActivity activity;
    SeekBar sbTextSize;
    TextView tvTextSize;
    ImageView ivTextColor, ivHeaderColor;

    public SettingDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries its own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This must come after requestWindowFeature, because a window feature cannot be requested
        // once content has been set.
        setContentView(R.layout.lout_setting_dialog);

        sbTextSize = (SeekBar) findViewById(R.id.sb_text_size);
        tvTextSize = (TextView) findViewById(R.id.tv_text_size);
        ivTextColor = (ImageView) findViewById(R.id.iv_text_color);
        ivHeaderColor = (ImageView) findViewById(R.id.iv_header_color);

        int size = CommonSettings.getInstance().getTextSize();
        // SeekBar progress starts at 0, so the range is shifted: the maximum is 40 - 10 = 30
        // steps.
        sbTextSize.setMax(MAX_TEXT_SIZE - MIN_TEXT_SIZE);
        // A stored size of 18 becomes progress 8. A stored size outside 10..40 is clamped by the
        // bar, while the label below still shows the stored value.
        sbTextSize.setProgress(size - MIN_TEXT_SIZE);
        tvTextSize.setText(String.valueOf(size));

        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This undoes the shift: progress 8 gives size 18.
                int newSize = progress + MIN_TEXT_SIZE;
                tvTextSize.setText(String.valueOf(newSize));
                // The label follows every change, but only moves made by the user are saved and
                // sent to the activity. Progress set from code only updates the label.
                if (fromUser) {
                    CommonSettings.getInstance().setTextSize(newSize);
                    activity.onSettingsTextSizeChange(newSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ivTextColor.setBackgroundColor(CommonSettings.getInstance().getTextColor());
        ivHeaderColor.setBackgroundColor(CommonSettings.getInstance().getHeaderTextColor());

        ivTextColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new ColorChooser(activity, ivTextColor, 1).show();
            }
        });
        ivHeaderColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new ColorChooser(activity, ivHeaderColor, 2).show();
            }
        });
    }
}

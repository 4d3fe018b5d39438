/*
 * Builds a debug screen in code, with two text rows for the music and sound switches of
 * SoundPlayer. Each tap flips the matching switch through a new SoundPlayer, then calls
 * onRefresh() to rewrite both labels from the stored preferences.
 */
package com.brivodor.sound;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.frag.parent.FragmentHostActivity;

/**
 * Debug screen of the sounds: a music row and a sound row, each showing its switch. A tap flips
 * the switch; turning the sound on plays the click sound.
 */
public class SoundAct extends FragmentHostActivity {

    private TextView musicRow;
    private TextView soundRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is built in code with no layout resource; context is the field inherited from
        // FragmentHostActivity.
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(0xFFFFFFFF);
        musicRow = addRow(body);
        soundRow = addRow(body);
        setContentView(body);

        musicRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.get(context).toggleMusic();
                onRefresh();
            }
        });
        soundRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.get(context).toggleSound();
                // Plays after the toggle, and playSound stays silent while the switch is off, so
                // the click is heard only when sound was just turned on.
                SoundPlayer.get(context).playSound(0);
                onRefresh();
            }
        });
    } //onCreate()

    @Override
    public void onRefresh() {
        // Both labels come from shared preferences, so they show the switches as stored, whatever
        // screen changed them.
        musicRow.setText("Music  " + SoundPlayer.get(context).getMusicLabel());
        soundRow.setText("Sound  " + SoundPlayer.get(context).getSoundLabel());
    }

    private TextView addRow(LinearLayout body) {
        TextView row = new TextView(context);
        row.setTextSize(18);
        row.setTextColor(0xFF222222);
        row.setPadding(40, 40, 40, 40);
        body.addView(row);
        return row;
    }
}

/*
 * Screen that edits the audio effects held by the static helpers: an on/off switch, a system
 * volume bar, a five-band chart with matching seek bars, preset tabs, two radio groups of reverb
 * presets, and two circular dials for bass boost and virtualizer strength. initViews wires each
 * part from the current effect state, and user input writes straight to the helpers. onStop
 * gathers the resulting state into EqualizerManager's settings and stores it as JSON. The chart
 * setup creates the bandValues array and chart line that the tab listener and band seek bars later
 * update. Permission requests go through AudioPermissionHelper, which calls back into
 * enableEqualizer and the two dialog methods.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.google.gson.GsonBuilder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EqualizerBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.equalizer.model.EqualizerSettings;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.VolumeUtils;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CircleSeekBar;

public class EqualizerFragment extends BaseFragment<EqualizerBindingBase> implements SeekBar.OnSeekBarChangeListener {

    /**
     * System audio service, fetched in setupVolumeBar and used by the volume bar's listener.
     */
    private AudioManager audioManager;
    private com.db.chart.model.LineSet chart;
    /**
     * Current level of each of the five bands as returned by EqualizerHelper.getBandLevel; the
     * chart, the seek bars and onStop all read this one array.
     */
    private float[] bandValues;
    /**
     * True while tab 0, the custom setting, is selected; onStop then saves tab 0 instead of asking
     * the helper for its current preset.
     */
    private boolean customTabSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equalizer;
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the permission is missing this starts a request; a grant later reaches
        // enableEqualizer through onRequestPermissionsResult.
        if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            AudioPermissionHelper.requestAudioPermission(this);
        }

        setupEnableSwitch();
        setupVolumeBar();

        setupEqualizerChart();
        setupPresetTabs();
        setupReverbPresets();
        // Posting defers the dial setup until the stress bar's message queue runs it, after
        // initViews has returned.
        binding.stressBar.post(new Runnable() {
            @Override
            public void run() {
                setupCircleSeekBars();

            }
        });

    }

    private void setupEnableSwitch() {
        binding.equalizerSwitch.setChecked(EqualizerManager.getInstance().getSettings().isEqualizerEnabled());
        binding.equalizerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
                // Turning the switch on without the permission starts a request but still enables
                // all four effects at once; if the user dismisses the dialogs that follow, their
                // click listener unchecks the switch again.
                if (enabled && !PermissionHelper.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    AudioPermissionHelper.requestAudioPermission(EqualizerFragment.this);
                }
                EqualizerManager.getInstance().getSettings().setEqualizerEnabled(enabled);
                VirtualizerHelper.setEnabled(enabled);
                BassBoostController.setEnabled(enabled);
                EqualizerHelper.setEnabled(enabled);
                ReverbHelper.setEnabled(enabled);

                // disableMock is visible only while the switch is off.
                binding.disableMock.setVisibility(enabled ? View.GONE : View.VISIBLE);
            }
        });
        // Matches disableMock to the initial switch state, because the setChecked call above ran
        // before the listener existed.
        binding.disableMock.setVisibility(binding.equalizerSwitch.isChecked() ? View.GONE : View.VISIBLE);
    }

    private void setupVolumeBar() {
        audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Volume steps are scaled by 100. For example, a maximum of 15 steps gives a bar maximum
        // of 1500, and progress 750 sets volume 750 / 100 = 7 by integer division.
        binding.equalizerVolumeSeekbar.setMax(VolumeUtils.getMaxVolume(audioManager) * 100);
        binding.equalizerVolumeSeekbar.setProgress(VolumeUtils.getVolume(audioManager) * 100);
        binding.equalizerVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VolumeUtils.setVolume(audioManager, progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    private void setupReverbPresets() {
        try {
            // Any RuntimeException from the helper leaves both groups unchecked; PRESET_PLATE has
            // no button, so it also leaves both groups unchecked.
            switch (ReverbHelper.getPreset()) {
                case PresetReverb.PRESET_LARGEROOM:
                    binding.radiogroupTwo.check(R.id.rb_large_room);
                    break;
                case PresetReverb.PRESET_LARGEHALL:
                    binding.radiogroupTwo.check(R.id.rb_large_center_hall);
                    break;
                case PresetReverb.PRESET_MEDIUMROOM:
                    binding.radiogroupOne.check(R.id.rb_medium_room);
                    break;
                case PresetReverb.PRESET_MEDIUMHALL:
                    binding.radiogroupOne.check(R.id.rb_medium_center_hall);
                    break;

                case PresetReverb.PRESET_NONE:
                    binding.radiogroupOne.check(R.id.rb_shut_down);
                    break;

                case PresetReverb.PRESET_SMALLROOM:
                    binding.radiogroupTwo.check(R.id.rb_small_room);
                    break;

                case PresetReverb.PRESET_PLATE:
                    break;
            }
        } catch (
                RuntimeException e) {
        }

        // the two radio groups form one choice, so checking in one clears the other
        binding.radiogroupOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // clearCheck on the other group calls this listener with id -1, which matches
                    // no case. checked then stays false, so one group clearing the other does not
                    // bounce back and clear this one.
                    boolean checked = false;
                    try {
                        switch (i) {
                            case R.id.rb_shut_down:
                                checked = binding.rbShutDown.isChecked();
                                if (checked) ReverbHelper.setPreset(PresetReverb.PRESET_NONE);
                                break;
                            case R.id.rb_medium_room:
                                checked = binding.rbMediumRoom.isChecked();
                                if (checked) ReverbHelper.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                                break;
                            case R.id.rb_medium_center_hall:
                                checked = binding.rbMediumCenterHall.isChecked();
                                if (checked) ReverbHelper.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                                break;
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (checked) {
                        binding.radiogroupTwo.clearCheck();
                    }

            }
        });
        binding.radiogroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Mirror of the first group's listener: a real selection here applies its preset
                // and clears group one.
                boolean checked = false;
                try {
                    switch (i) {
                        case R.id.rb_small_room:
                            checked = binding.rbSmallRoom.isChecked();
                            if (checked) ReverbHelper.setPreset(PresetReverb.PRESET_SMALLROOM);
                            break;
                        case R.id.rb_large_room:
                            checked = binding.rbLargeRoom.isChecked();
                            if (checked) ReverbHelper.setPreset(PresetReverb.PRESET_LARGEROOM);
                            break;
                        case R.id.rb_large_center_hall:
                            checked = binding.rbLargeCenterHall.isChecked();
                            if (checked) ReverbHelper.setPreset(PresetReverb.PRESET_LARGEHALL);
                            break;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (checked) {
                    binding.radiogroupOne.clearCheck();
                }

            }
        });

    }

    private void setupCircleSeekBars() {
        // Both dials run from 0 to 1000, the same range BassBoost and Virtualizer strengths use,
        // so progress passes to the helpers without scaling.
        binding.stressBar.setMaxProcess(1000);
        binding.stressBar.setCurProcess(BassBoostController.getStrength());
        binding.stressBar.setOnSeekBarChangeListener(new CircleSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar seekBar, int progress) {
                // BassBoostController.setStrength ignores the value when no effect exists or
                // strength is unsupported.
                BassBoostController.setStrength((short) progress);
            }
        });

        binding.reverbpresetBar.setMaxProcess(1000);
        binding.reverbpresetBar.setCurProcess(VirtualizerHelper.getStrength());
        binding.reverbpresetBar.setOnSeekBarChangeListener(new CircleSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar seekBar, int progress) {
                VirtualizerHelper.setStrength((short) progress);
            }
        });
    }

    private void setupEqualizerChart() {
        chart = new com.db.chart.model.LineSet();

        // The fixed count of 5 matches the five seek bars handled in updateBandSeekBars.
        bandValues = new float[5];
        for(short i = 0; i < 5; i++) {
            short level = EqualizerHelper.getBandLevel(i);
            StringBuffer buffer = new StringBuffer();
            int freq = EqualizerHelper.getCenterFreq(i) / 1000;
            if (freq > 1000) {
                buffer.append(freq / 1000).append("KHZ");
            } else {
                buffer.append(freq).append("HZ");
            }
            // The x label is the center frequency divided by 1000; for example, 60000 becomes
            // "60HZ".
            chart.addPoint(EqualizerHelper.getCenterFreq(i) / 1000 + "HZ", level);
            bandValues[i] = level;
        }

        chart.setColor(getResources().getColor(R.color.char_line)).setThickness(4.0F).setSmooth(false);

        binding.lineChart.setXAxis(false);
        binding.lineChart.setYAxis(false);
        binding.lineChart.setYLabels(com.db.chart.view.AxisController.LabelPosition.NONE);
        binding.lineChart.setXLabels(com.db.chart.view.AxisController.LabelPosition.OUTSIDE);
        binding.lineChart.setFontSize((int)getResources().getDimension(R.dimen.char_font_size));
        binding.lineChart.setAxisLabelsSpacing(ScreenUtils.dpToPx(8.0F));

        short minLevel = EqualizerHelper.getMinLevel();
        short maxLevel = EqualizerHelper.getMaxLevel();
        // Axis bounds are set only for a real range, so equal or reversed limits leave the chart's
        // default bounds.
        if (minLevel < maxLevel) {
            binding.lineChart.setAxisBorderValues(minLevel, maxLevel);
        }

        binding.lineChart.setLabelsColor(getResources().getColor(R.color.white_30p_color));
        // Labels show the limits divided by 100 with integer division; for example, -1500 is shown
        // as -15.
        binding.chartMaxTv.setText(String.valueOf(maxLevel / 100));
        binding.chartMinTv.setText(String.valueOf(minLevel / 100));

        binding.lineChart.addData(chart);
        binding.lineChart.show();

        // Passes the width of the level range as the seek bar maximum.
        updateBandSeekBars(maxLevel - minLevel, bandValues);
    }

    private void setupPresetTabs() {

        binding.equalizerTypeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        final int padding = ScreenUtils.dpToPx(8.0F);

        // tab 0 is the custom setting, the following tabs are the equalizer presets
        ViewGroup customTabView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.equalizer_tab,null, false);
        RadioButton customRb = (RadioButton) customTabView.findViewById(R.id.tab_rb);
        customRb.setText(getResources().getString(R.string.equalizer_custom));
        // The tab's RadioButton is kept as its tag so the selection listener can check and uncheck
        // it.
        binding.equalizerTypeTablayout.addTab(binding.equalizerTypeTablayout.newTab().setCustomView(customTabView).setTag(customRb));
        // Once added, the custom view's parent is the tab's own view; its padding is replaced and
        // its background removed, and the custom tab gets triple left padding.
        ViewGroup parent = (ViewGroup) customTabView.getParent();
        if (parent != null) {
            parent.setPadding(padding * 3, 0, padding, 0);
            parent.setBackground(null);
        }
        try {
            // Tab i + 1 holds preset i. A RuntimeException from the helper stops the loop, keeping
            // only the tabs added so far.
            for (short i = 0; i < EqualizerHelper.getNumberOfPresets(); i++) {
                ViewGroup customTabView1 = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.equalizer_tab,null, false);
                RadioButton customRb1 = (RadioButton) customTabView1.findViewById(R.id.tab_rb);
                customRb1.setText(EqualizerHelper.getPresetName(i));
                binding.equalizerTypeTablayout.addTab(binding.equalizerTypeTablayout.newTab().setCustomView(customTabView1).setTag(customRb1));
                ViewGroup parent1 = (ViewGroup) customTabView1.getParent();
                if (parent1 != null) {
                    parent1.setPadding(padding, 0, padding, 0);
                    parent1.setBackground(null);
                }
            }
        } catch (RuntimeException e) {
        }
        binding.equalizerTypeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if(position != 0) {
                    try {
                        // Tab position minus one is the preset index, the same offset used when
                        // building the tabs and when saving in onStop.
                        EqualizerHelper.usePreset((short) (position -1));
                        for(short i = 0; i < 5; i++) {
                            bandValues[i] = EqualizerHelper.getBandLevel(i);
                        }
                        // After the preset is applied, the five levels are read back and the bars
                        // and chart are refreshed. updateBandSeekBars detaches the listener first,
                        // so this refresh does not jump back to the custom tab.
                        int max = EqualizerHelper.getMaxLevel() - EqualizerHelper.getMinLevel();
                        updateBandSeekBars(max, bandValues);
                        chart.updateValues(bandValues);
                        binding.lineChart.notifyDataUpdate();
                    } catch (RuntimeException e) {
                    }
                    customTabSelected = false;
                } else {
                    customTabSelected = true;
                }

                Object tag = tab.getTag();
                if(tag != null) {
                    ((RadioButton)tag).setChecked(true);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                if(tag != null) {
                    ((RadioButton)tag).setChecked(false);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselection only re-derives the custom flag and checks the button again; it does
                // not re-apply a preset.
                customTabSelected = position == 0;

                Object tag = tab.getTag();
                if(tag != null) {
                    ((RadioButton)tag).setChecked(true);
                }

            }
        });
        // presetPos is the tab index saved by onStop. Selecting it through the listener re-applies
        // that preset and refreshes the bars; out-of-range positions are skipped.
        final short presetPos = EqualizerManager.getInstance().getSettings().getPresetPos();
        if(presetPos < binding.equalizerTypeTablayout.getTabCount()) {
            binding.equalizerTypeTablayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToTab(presetPos);
                }
            }, 100L);
        }
    }

    /**
     * Scrolls to the far end and then selects. For tab 0, which is already selected, select runs
     * onTabReselected, which sets customTabSelected to true.
     */
    private void scrollToTab(int presetPos) {
        binding.equalizerTypeTablayout.setScrollX(binding.equalizerTypeTablayout.getWidth());
        binding.equalizerTypeTablayout.getTabAt(presetPos).select();
    }

    /**
     * maxLevel here is the width of the level range, not the top level; each bar shows its band's
     * level as an offset above the helper's minimum level.
     */
    private void updateBandSeekBars(int maxLevel, float[] value) {
        for(int i =0;  i < 5; i++){
            SeekBar seekBar = null;
            switch (i){
                case 0:
                    seekBar = binding.seekBar1;
                    break;
                case 1:
                    seekBar = binding.seekBar2;
                    break;
                case 2:
                    seekBar = binding.seekBar3;
                    break;
                case 3:
                    seekBar = binding.seekBar4;
                    break;
                case 4:
                    seekBar = binding.seekBar5;
                    break;
            }
            if(seekBar != null){
                // The listener is removed while progress is set, so these programmatic moves don't
                // reach onProgressChanged, which would select the custom tab and write the band.
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setMax(maxLevel);
                // For example, with limits -1500 and 1500, a level of 300 sits at progress 1800 on
                // a bar with maximum 3000.
                seekBar.setProgress((int)(value[i] - EqualizerHelper.getMinLevel()));
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }

    @Override
    protected View getRootView() {
        return binding.equalizerTitle;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every band change that reaches here marks the setting as custom by selecting tab 0.
        binding.equalizerTypeTablayout.getTabAt(0).select();
        // Inverse of updateBandSeekBars: progress 1800 with a minimum of -1500 gives level 300.
        short targetLevel = (short) (progress + EqualizerHelper.getMinLevel());
        // index defaults to 0, so seekBar1 and any unmatched id drive the first band.
        short index = 0;
        switch (seekBar.getId()) {
            case R.id.seekBar2:
                index = 1;
                break;
            case R.id.seekBar3:
                index = 2;
                break;
            case R.id.seekBar4:
                index = 3;
                break;
            case R.id.seekBar5:
                index = 4;
                break;
        }
        EqualizerHelper.setBandLevel(index, targetLevel);
        // The level is read back from the effect instead of reusing targetLevel, so bandValues
        // holds what the effect reports.
        bandValues[index] = EqualizerHelper.getBandLevel(index);
        chart.updateValues(bandValues);
        binding.lineChart.notifyDataUpdate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();

        final EqualizerSettings settings = EqualizerManager.getInstance().getSettings();

        settings.setEqualizerEnabled(binding.equalizerSwitch.isChecked());
        // the saved position is a tab index, so presets are shifted by one behind the custom tab
        if(customTabSelected) {
            settings.setPresetPos((short) 0);
        } else {
            try {
                short presetIndex = EqualizerHelper.getCurrentPreset();
                // A -1 result saves tab 1, the first preset; otherwise preset 3, for example,
                // saves tab 4.
                settings.setPresetPos((short) (presetIndex == -1 ? 1 : presetIndex + 1));
            } catch (RuntimeException e) {
                settings.setPresetPos((short) 1);
            }
        }

        // Strength comes from getRoundedStrength, which returns 0 when there is no effect or the
        // call fails.
        settings.setBassStrength((short) BassBoostController.getStrength());
        try {
            settings.setReverbPreset(ReverbHelper.getPreset());
        } catch (RuntimeException e) {
            settings.setReverbPreset((short)0);
        }
        settings.setVirtualStrength(VirtualizerHelper.getStrength());
        // Band levels are saved as bandValues currently holds them, after the last preset or seek
        // bar change.
        settings.setSeekbarPos(bandValues);

        // The whole settings object is stored under the same key that EqualizerManager.load reads.
        PrefsHelper.putString2("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2, the code used by requestAudioPermission, is acted on by the helper.
        AudioPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Checking the switch fires its listener, which turns every effect on and hides disableMock;
     * if the switch is already checked, nothing fires.
     */
    public void enableEqualizer() {
        if (binding != null && binding.equalizerSwitch != null) {
            binding.equalizerSwitch.setChecked(true);
        }
    }

    /**
     * The click listener unchecks the switch, which disables every effect; the result callback
     * starts the permission request again.
     */
    public void showPermissionRationaleDialog() {
        DialogHelper.showPermissionDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.equalizerSwitch.setChecked(false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object object) {
                AudioPermissionHelper.requestAudioPermission(EqualizerFragment.this);
            }
        }, R.string.permission_dialog_radio);
    }

    /**
     * Same dialog as the rationale one, but the result callback opens the app's settings screen
     * instead of requesting again.
     */
    public void showPermissionSettingsDialog() {
        DialogHelper.showPermissionDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.equalizerSwitch.setChecked(false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object object) {
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_radio);
    }
}

/*
 * Screen that lets the user choose between following the system volume and an immobilization
 * volume level set with a seek bar. onCreate binds the views, registers the activity as the seek
 * bar listener, injects the presenter through the Dagger component, then restores the stored
 * choice. A click on either row switches which row is highlighted and saves the choice through the
 * presenter. Moving the seek bar saves the level only while immobilization mode is stored.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.setting.volume.dagger.DaggerVolumeComponent;
import com.teldevia.driver.module.main.mine.setting.volume.dagger.VolumeModule;

import javax.inject.Inject;

public class  VolumeActivity extends BaseActivity implements VolumeContract.View,SeekBar.OnSeekBarChangeListener {

    @Inject
    VolumePresenter volumePresenter;

    @BindView(R.id.rl_system_volume)
    RelativeLayout rl_system_volume;

    @BindView(R.id.tv_system_volume)
    TextView tv_system_volume;

    @BindView(R.id.iv_hook1)
    ImageView iv_hook1;

    @BindView(R.id.rl_immobilization_volume)
    RelativeLayout rl_immobilization_volume;

    @BindView(R.id.tv_immobilization_volume)
    TextView tv_immobilization_volume;

    @BindView(R.id.iv_hook2)
    ImageView iv_hook2;

    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        // Binding must come before the next line, because seek_bar stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        seek_bar.setOnSeekBarChangeListener(this);
        // Injection has to finish before the presenter is read below. The listener is already
        // attached, so a setProgress call here reaches onProgressChanged, which also needs the
        // presenter.
        DaggerVolumeComponent.builder()
                .appComponent(Application.getAppComponent())
                .volumeModule(new VolumeModule(this))
                .build()
                .inject(this);

        if (!volumePresenter.isImmobilizationVolum()) {
            selectSystemVolume();
        }else{
            selectImmobilizationVolume();
            seek_bar.setProgress(volumePresenter.getImmobilizationVolumeSize());
        }
    }


    @OnClick({R.id.rl_system_volume,R.id.rl_immobilization_volume})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_system_volume:
                selectSystemVolume();
                volumePresenter.setVolumeType(false);
                // store the current system volume as a percentage of the maximum
                volumePresenter.setSystemVolumeSize(getCurrentVolume()*100/getMaxVolume());
                break;
            case R.id.rl_immobilization_volume:
                selectImmobilizationVolume();
                // The type is saved before setProgress, because onProgressChanged only saves
                // progress when isImmobilizationVolum() reports true.
                volumePresenter.setVolumeType(true);
                seek_bar.setProgress(volumePresenter.getImmobilizationVolumeSize());
                break;
        }
    }


    /**
     * Highlights the system row: its text uses text_4f5a67 and its hook is shown, the other row
     * uses text_9ea7b1 with its hook gone, and the seek bar is hidden.
     */
    private void selectSystemVolume(){
        tv_system_volume.setTextColor(getResources().getColor(R.color.text_4f5a67));
        tv_immobilization_volume.setTextColor(getResources().getColor(R.color.text_9ea7b1));
        iv_hook1.setVisibility(View.VISIBLE);
        iv_hook2.setVisibility(View.GONE);
        seek_bar.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectSystemVolume for the immobilization row, which also makes the seek bar
     * visible.
     */
    private void selectImmobilizationVolume(){
        tv_system_volume.setTextColor(getResources().getColor(R.color.text_9ea7b1));
        tv_immobilization_volume.setTextColor(getResources().getColor(R.color.text_4f5a67));
        iv_hook1.setVisibility(View.GONE);
        iv_hook2.setVisibility(View.VISIBLE);
        seek_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(volumePresenter.isImmobilizationVolum()){
            volumePresenter.setImmobilizationVolumeSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * A bottom sheet for editing shadow parameters. It inflates a data-bound layout, shows or hides
 * rows and seeds seek bars and labels from its public fields according to mode, then attaches a
 * listener to each seek bar. The fields mode, offsetX, offsetY, color and opacity must be set
 * before the view is created, because they are only read in onCreateView. Mode 5 reuses offsetX as
 * an angle and offsetY as an alpha. Mode 4 shows the colour, alpha and both offsets. Mode 3 hides
 * the offset and colour rows. Any other mode leaves the inflated layout unseeded, but the
 * listeners are attached in every mode.
 */
package app.preview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ShadowLayoutBinding;
import preview.ShadowSettingsCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ShadowSettingsSheet extends BottomSheetDialogFragment {
    public ShadowLayoutBinding binding;
    /**
     * Cast to ShadowSectionController by the angle seek bar's listener; while null, angle changes
     * update nothing.
     */
    public ShadowSettingsCallback callbacks;
    public int mode;


    public int offsetX;

    public int offsetY;
    public int color;

    public int opacity;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
         Dialog dialog =super.onCreateDialog(bundle);
        // Dims the background behind the sheet only slightly, to 0.1 of full dim.
        dialog.getWindow().setDimAmount(0.1f);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the fragment attaches the returned root
        // itself.
        ShadowLayoutBinding inflate = (ShadowLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131624239, viewGroup, false, DataBindingUtil.getDefaultComponent());
        this.binding = inflate;
        // Shared by the alpha seek bar and, in mode 4, the colour preview's click listener.
        final ShadowValueListener actionClickListener = new ShadowValueListener(this, 0);
        switch (this.mode) {
            case 5:
                inflate.colorRow.setVisibility(View.GONE);
                this.binding.alphaRow.setVisibility(View.VISIBLE);
                this.binding.angleRow.setVisibility(View.VISIBLE);
                this.binding.offsetXRow.setVisibility(View.GONE);
                this.binding.offsetYRow.setVisibility(View.GONE);
                this.binding.alphaSeekBar.setMax(255);
                this.binding.alphaSeekBar.setProgress(this.offsetY);
                this.binding.angleSeekBar.setMax(360);
                // The angle bar spans 0 to 360 with 180 as zero; for example, offsetX -30 gives
                // progress 150.
                this.binding.angleSeekBar.setProgress(this.offsetX + 180);
                this.binding.opacitySeekBar.setMax(200);
                this.binding.opacitySeekBar.setProgress(this.opacity);
                this.binding.opacityValue.setText(this.opacity + "");
                this.binding.alphaValue.setText(this.offsetY + "");
                // The label shows the signed angle, matching the format SeekBarListener writes on
                // change.
                this.binding.angleValue.setText(this.offsetX + "");
                break;
            case 4:
                this.binding.opacitySeekBar.setProgress(this.opacity);
                ProgressBar progressBar = this.binding.offsetYSeekBar;
                // Offsets are centred on half the bar's max; for example, a max of 100 and offsetY
                // -10 give progress 40.
                progressBar.setProgress(progressBar.getMax() / 2 + this.offsetY);
                ProgressBar progressBar2 = this.binding.offsetXSeekBar;
                progressBar2.setProgress(progressBar2.getMax() / 2 + this.offsetX);
                this.binding.colorPreview.setColor(this.color);
                this.binding.alphaSeekBar.setMax(255);
                this.binding.alphaRow.setVisibility(View.VISIBLE);
                // The alpha bar starts from the colour's own alpha channel, in the range 0 to 255.
                this.binding.alphaSeekBar.setProgress(Color.alpha(this.color));
                this.binding.opacityValue.setText(this.opacity + "");
                this.binding.offsetYValue.setText(this.offsetY + "");
                this.binding.offsetXValue.setText(this.offsetX + "");
                this.binding.alphaValue.setText(Color.alpha(this.color) + "");
                this.binding.colorPreview.setOnClickListener(new ColorClickListener(this, actionClickListener));
                break;
            case 3:
                inflate.offsetYRow.setVisibility(View.GONE);
                this.binding.offsetXRow.setVisibility(View.GONE);
                this.binding.colorRow.setVisibility(View.GONE);
                break;
        }
        // Listeners are attached only after seeding, so the setProgress calls above don't reach
        // them.
        this.binding.offsetYSeekBar.setOnSeekBarChangeListener(new ShadowYOffsetListener(this
        ));
        this.binding.alphaSeekBar.setOnSeekBarChangeListener(actionClickListener);
        this.binding.offsetXSeekBar.setOnSeekBarChangeListener(new ShadowXOffsetListener(this));
        this.binding.opacitySeekBar.setOnSeekBarChangeListener(new ShadowValueListener(this, 1));
        this.binding.angleSeekBar.setOnSeekBarChangeListener(new SeekBarListener( this,0
        ));
        return binding.getRoot();
    }
}

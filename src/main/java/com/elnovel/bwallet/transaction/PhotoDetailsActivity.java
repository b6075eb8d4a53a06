package com.elnovel.bwallet.transaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.databinding.ActivityPhotoViewBinding;
import com.elnovel.bwallet.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shows a transaction's receipt photo (extra im_photoName, under bWallet/Images/) full size and
 * zoomable. Opened from the transaction editors it also offers "delete", which returns result 1 so
 * the editor drops the photo from its form; opened from the details screens (extra code 1) it only
 * shows the photo.
 */
public class PhotoDetailsActivity extends BaseHomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPhotoViewBinding binding = ActivityPhotoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle("");
        Utils.setToobar(this, binding.toolbar, Utils.isLightMode(this));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        if (getIntent().getIntExtra("code", 0) != 1) {
            binding.toolbar.inflateMenu(R.menu.menu_photo);
            binding.toolbar.setOnMenuItemClickListener(item -> {
                setResult(1);
                finish();
                return true;
            });
        }
        File file = new File(getExternalFilesDir(null) + "/bWallet/Images/" + getIntent().getStringExtra("im_photoName"));
        try (FileInputStream in = new FileInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                binding.imageView15.setImageBitmap(Utils.setBitMapRotate(bitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

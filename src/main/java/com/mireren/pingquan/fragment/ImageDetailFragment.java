/*
 * Full-screen viewer for one image URL with pinch zoom. Tapping the photo goes back, and a
 * download button saves the image. newInstance stores the URL in the arguments, onCreate reads it
 * back, onCreateView wires the zoom attacher and buttons, and onActivityCreated loads the picture
 * with Glide.
 */
package com.mireren.pingquan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.ImageUtils;
import com.mireren.pingquan.widget.zoom.PhotoView;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private PhotoView mImageView;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;
    private ImageView  ivLoadPic;

    /**
     * Puts the URL in the fragment arguments under the "url" key, where the framework keeps it
     * across fragment recreation.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without arguments; that null is then passed to Glide
        // and to the download call.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        ivLoadPic = (ImageView) v.findViewById(R.id.iv_load_pic);
        mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Any tap on the photo goes back through the host activity, so the fragment must
                // still be attached.
                getActivity().onBackPressed();
            }
        });
        ivLoadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a download of the same URL that was shown, using the host activity as
                // context.
                ImageUtils.startDownload(getActivity(),mImageUrl);
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Glide.with(getActivity()).load(mImageUrl).apply(new RequestOptions().fitCenter()).into(mImageView);
        // Makes the attacher recompute its zoom setup against the view as it stands once the Glide
        // request has been issued.
        mAttacher.update();
    }
}

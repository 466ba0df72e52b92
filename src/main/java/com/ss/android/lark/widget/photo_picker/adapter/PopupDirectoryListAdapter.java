/*
 * Backs a popup list of photo directories, turning each PhotoDirectory into a row with a cover
 * thumbnail, the directory name and a localized photo count. The constructor keeps the list object
 * it is given, and every count, lookup and row bind reads that same list. getView inflates a row
 * only when no recycled view is offered, caches the child views in a ViewHolder stored as the
 * view's tag, and lets the holder fill them for the directory at that position.
 */
package com.ss.android.lark.widget.photo_picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.photo_picker.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class PopupDirectoryListAdapter extends BaseAdapter {
    /**
     * Most methods below first pass their arguments and this field to PatchProxy.proxy; when the
     * result reports isSupported they return that result and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IRequestCreator requestCreator;
    /**
     * The empty list from the initializer is replaced by the constructor's argument, so the
     * caller's list is the one read from then on.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();

    public PopupDirectoryListAdapter(IRequestCreator requestCreator, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.requestCreator = requestCreator;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17869);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.directories.size();
    }

    /**
     * position must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
     */
    public PhotoDirectory getDirectory(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17870);
        if (proxy.isSupported) {
            return (PhotoDirectory) proxy.result;
        }
        return this.directories.get(position);
    }

    /**
     * Delegates to getDirectory, so a patch installed for getDirectory also covers this call.
     */
    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public Object getItem(int position) {
        return getDirectory(position);
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17871);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // The id is the directory's hashCode, not its position; hasStableIds is not overridden, so
        // BaseAdapter's default of false applies.
        return (long) this.directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 17872);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A null view means there is no recycled row: inflate with attachToRoot false so the
        // parent attaches it, and keep the holder as the tag so reuse skips findViewById.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_directory, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view can only come from the branch above, so its tag is a ViewHolder.
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(this.directories.get(position));
        return view;
    }

    /**
     * Non-static inner class so bind can reach the enclosing adapter's requestCreator.
     */
    public class ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        public ImageView coverView;
        public TextView countView;
        public TextView nameView;

        public ViewHolder(View itemView) {
            this.coverView = (ImageView) itemView.findViewById(R.id.iv_dir_cover);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_dir_name);
            this.countView = (TextView) itemView.findViewById(R.id.tv_dir_count);
        }

        /**
         * Requests the cover through requestCreator with thumbnail(0.1f), sets the name, and fills
         * the count template's image_count placeholder; e.g. a directory holding 12 photos puts
         * "12" there.
         */
        public void bind(PhotoDirectory directory) {
            if (!PatchProxy.proxy(new Object[]{directory}, this, changeQuickRedirect, false, 17873).isSupported) {
                PopupDirectoryListAdapter.this.requestCreator.source(directory.getCoverPath()).thumbnail(0.1f).into(this.coverView);
                this.nameView.setText(directory.getName());
                this.countView.setText(UIHelper.mustacheFormat(R.string.Lark_Legacy_PickerImageCount, "image_count", Integer.toString(directory.getPhotos().size())));
            }
        }
    }
}

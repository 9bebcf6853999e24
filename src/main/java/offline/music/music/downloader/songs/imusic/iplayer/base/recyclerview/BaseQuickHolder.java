/*
 * View holder for the quick adapter library that wraps a data-binding object, whose root serves as
 * the item view and supplies the context. Both bindData forms only store the item; subclasses
 * extend them to fill the views.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickHolder<D, V extends ViewDataBinding> extends BaseViewHolder {

    protected V binding;
    protected D data;
    protected Context context;

    public BaseQuickHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public void bindData(D data, List<Object> payloads) {
        this.data = data;
    }

    public void bindData(D data) {
        this.data = data;
    }

    public D getData() {
        return this.data;
    }
}

/*
 * Presenter without a view delegate. Call setup or the setters before create, which dereferences
 * both view and model.
 */
package com.ss.android.mvp;

public class BaseSimplePresenter<M extends IModel, V extends IView> implements IPresenter<M, V> {

    private V view;
    private M model;

    public void setup(V view, M model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void create() {
        view.create();
        model.create();
    }

    @Override
    public void destroy() {
        // The locals allow either reference to be null. The model is destroyed before the view,
        // and both fields are cleared, so a second destroy does nothing.
        final M tModel = this.model;
        if(null != tModel) {
            tModel.destroy();
        }
        final V tView = this.view;
        if(null != tView) {
            tView.destroy();
        }
        this.model = null;
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }
}

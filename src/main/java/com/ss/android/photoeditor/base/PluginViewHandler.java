/*
 * Builds the photo editor screen inside a parent container and switches between editing plugins
 * through a row of icons. init inflates the layout, adds one icon per PluginInfo, ties the back
 * button's enabled state to EditActionManager's action count and shows the original bitmap; it
 * must run before selectPlugin or any icon click. Selecting a plugin finishes the current one,
 * reuses a cached instance or creates one reflectively, hands over the bitmap and location, and
 * swaps in its edit view. Plugins call back through an IPluginContext.
 */
package com.ss.android.photoeditor.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.photoeditor.R;
import com.ss.android.photoeditor.hitpoint.HitPointHelper;
import com.ss.android.photoeditor.util.ScreenUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class PluginViewHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the icons, of switchPlugin lookups and of the reported plugin count.
     */
    private List<PluginInfo> pluginInfos;
    /**
     * Holds one instance per plugin class, created on first selection and kept until destroy.
     */
    private Map<Class<? extends IPhotoEditorPlugin>, IPhotoEditorPlugin> pluginCache;
    private Context context;
    private FrameLayout parentContainer;
    /**
     * Each selected plugin class is pushed here, repeats included. Nothing in this class pops it,
     * and plugins read it through getPluginHistory.
     */
    private Stack<Class<? extends IPhotoEditorPlugin>> classHistory;

    private IPluginViewHandlerCallback callback;

    private View rootView;
    private LinearLayout pluginIconContainer;
    private RelativeLayout topBar;
    private FrameLayout pluginContainer;
    private View closeButton;
    private View saveButton;
    private View backButton;
    /**
     * Plugin whose edit view is shown, or null until the first selection. Save finishes it before
     * calling onSave, and back asks it to undo.
     */
    private IPhotoEditorPlugin currentPlugin;
    private Class<? extends IPhotoEditorPlugin> currentPluginClass;
    /**
     * The icon currently marked selected, kept so the next selection can unmark it.
     */
    private View selectedIconView;
    private View bottomBar;
    private ImageView originImage;

    /**
     * Supplies the original bitmap shown in the layout and receives save and close requests; it
     * also extends IOnDrawListener.
     */
    public interface IPluginViewHandlerCallback extends IOnDrawListener {
        Bitmap getOriginBitmap();

        void onSave();

        void onClose();
    }

    /**
     * Only stores the arguments and creates an empty cache and history; no view exists until init
     * runs.
     */
    public PluginViewHandler(Context context, FrameLayout parent, List<PluginInfo> pluginInfos, IPluginViewHandlerCallback callback) {
        this.context = context;
        this.parentContainer = parent;
        this.pluginInfos = pluginInfos;
        this.callback = callback;
        this.pluginCache = new HashMap<>();
        this.classHistory = new Stack<>();
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21935).isSupported) {
            return;
        }
        // The order matters: the icons need pluginIconContainer from inflateViews, and the
        // original bitmap needs originImage.
        inflateViews();
        addPluginIcons();
        bindEditActionListener();
        originImage.setImageBitmap(callback.getOriginBitmap());
    }

    private void bindEditActionListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21936).isSupported) {
            return;
        }
        EditActionManager.getInstance().addOnEditActionCountChangeListener(new EditActionManager.IOnEditActionCountChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEditActionCountChange(int actionCount) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionCount)}, this, changeQuickRedirect, false, 21945).isSupported) {
                    return;
                }
                // With zero or fewer recorded actions the back button is disabled; any positive
                // count enables it.
                if (actionCount <= 0) backButton.setEnabled(false);
                else backButton.setEnabled(true);
            }
        });
    }

    private void inflateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21937).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.view_photo_editor, pluginContainer);
        bottomBar = rootView.findViewById(R.id.ll_bottom_bar);
        pluginIconContainer = (LinearLayout) rootView.findViewById(R.id.ll_plugin_icon_container);
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_top_bar);
        originImage = (ImageView) rootView.findViewById(R.id.iv_origin);
        pluginContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);

        closeButton = topBar.findViewById(R.id.tv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21946).isSupported) {
                    return;
                }
                callback.onClose();
            }
        });
        saveButton = rootView.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21947).isSupported) {
                    return;
                }

                // The current plugin's finishEdit runs before callback.onSave; with no plugin
                // selected, only onSave runs.
                if (null != currentPlugin) {
                    currentPlugin.finishEdit();
                }
                callback.onSave();
            }
        });

        backButton = rootView.findViewById(R.id.tv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21948).isSupported) {
                    return;
                }
                // Undo goes only to the current plugin, but the click is tracked either way.
                if (null != currentPlugin) currentPlugin.undo();
                HitPointHelper.INSTANCE.trackBackClick();
            }
        });
        // The root view is attached to the parent only after all listeners are bound; destroy
        // removes it by clearing the parent.
        parentContainer.addView(rootView);
    }

    private void addPluginIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21938).isSupported) {
            return;
        }
        for (int i = 0; i < pluginInfos.size(); i++) {
            PluginInfo pluginInfo = pluginInfos.get(i);
            ImageView iconImageView = new ImageView(context);
            iconImageView.setImageDrawable(pluginInfo.getIcon());
            iconImageView.setClickable(true);
            iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A zero width with weight 1 shares the row equally between the icons, each 24 dp
            // tall. For example, three icons each get a third of the width.
            iconImageView.setLayoutParams(new LinearLayout.LayoutParams(0, ScreenUtil.dpToPx(24), 1));
            iconImageView.setOnClickListener(createIconClickListener(pluginInfo));
            // Storing the view lets selectPlugin and switchPlugin pass it as the clicked view,
            // which the click handler then marks as selected.
            pluginInfo.setView(iconImageView);
            pluginIconContainer.addView(iconImageView);

            // With a single plugin the row is hidden but keeps its space, since an INVISIBLE view
            // still takes part in layout.
            if (pluginInfos.size() == 1) pluginIconContainer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Acts like a tap on the plugin's icon. It needs init to have run first, because the icon view
     * is set there and the click handler marks it selected.
     */
    public void selectPlugin(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 21939).isSupported) {
            return;
        }
        View.OnClickListener listener = createIconClickListener(pluginInfo);
        listener.onClick(pluginInfo.getView());
    }

    /**
     * A fresh listener is built on each call, but all state lives in the handler's fields, so
     * listeners for the same plugin behave the same way.
     */
    private View.OnClickListener createIconClickListener(final PluginInfo pluginInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 21940);
        if (proxyResult.isSupported) {
            return (View.OnClickListener) proxyResult.result;
        }
        return new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21949).isSupported) {
                    return;
                }
                // Selecting the plugin that is already shown does nothing; the classes are
                // compared by name.
                if (null != currentPluginClass && currentPluginClass.getName().equals(pluginInfo.getPluginClass()
                        .getName()))
                    return;
                if (null != selectedIconView) selectedIconView.setSelected(false);
                view.setSelected(true);
                selectedIconView = view;

                Class<? extends IPhotoEditorPlugin> clazz = pluginInfo.getPluginClass();
                IPhotoEditorPlugin plugin = pluginCache.get(clazz);
                // The class is pushed before the switch work, so the history records every switch
                // to a different plugin, including returns to an earlier one.
                classHistory.push(clazz);

                // The outgoing plugin finishes its edit before the incoming plugin reads
                // EditActionManager's current bitmap below.
                if (null != currentPlugin) {
                    currentPlugin.finishEdit();
                }
                if (null != plugin) {
                    // A cached plugin takes over the outgoing plugin's location and initial
                    // location, gets the latest bitmap, and is resumed instead of initialised
                    // again.
                    if (null != currentPlugin) {
                        plugin.restoreLocation(currentPlugin.getLocation(), currentPlugin
                                .getInitialLocation());
                    }
                    plugin.setImageBitmap(EditActionManager.getInstance().getCurrentBitmap());
                    plugin.resume();
                } else {
                    // Plugins are created lazily through their (Context) constructor and cached
                    try {
                        // Each plugin class needs a public constructor that takes a Context; any
                        // failure to create the instance is only logged.
                        IPhotoEditorPlugin pluginInstance = clazz.getConstructor(Context.class).newInstance
                                (context);
                        plugin = pluginInstance;
                    } catch (InstantiationException e) {
                        Log.e("PluginViewHandler", e.toString());
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        Log.e("PluginViewHandler", e.toString());
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        Log.e("PluginViewHandler", e.toString());
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        Log.e("PluginViewHandler", e.toString());
                        e.printStackTrace();
                    }
                    // A new plugin is cached, given the bitmap, a plugin context and the outgoing
                    // location, all before init, so init sees every one of them.
                    pluginCache.put(clazz, plugin);
                    plugin.setImageBitmap(EditActionManager.getInstance().getCurrentBitmap());
                    plugin.setPluginContext(createPluginContext());
                    if (null != currentPlugin) {
                        plugin.restoreLocation(currentPlugin.getLocation(), currentPlugin
                                .getInitialLocation());
                    }
                    plugin.init();
                }
                // Only one edit view is shown at a time: the container is emptied before the new
                // plugin's view is added.
                pluginContainer.removeAllViews();
                pluginContainer.addView(plugin.getEditView());
                // currentPlugin and currentPluginClass change only after the views are swapped, so
                // in the steps above they still refer to the outgoing plugin.
                currentPlugin = plugin;
                currentPluginClass = clazz;
            }
        };
    }

    /**
     * Each call returns a new context object, but every one of them reads the same handler fields,
     * so the bars, history and plugin list are shared among plugins.
     */
    private IPhotoEditorPlugin.IPluginContext createPluginContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21941);
        if (proxyResult.isSupported) {
            return (IPhotoEditorPlugin.IPluginContext) proxyResult.result;
        }

        return new IPhotoEditorPlugin.IPluginContext() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View getTopBar() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21950);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                return topBar;
            }

            @Override
            public View getBottomBar() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21951);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                return bottomBar;
            }

            @Override
            public void switchPlugin(Class clazz) {
                if (PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 21953).isSupported) {
                    return;
                }
                // Matches plugins by class name and simulates an icon click. No match does
                // nothing, and the click handler itself ignores a switch to the current plugin.
                for (PluginInfo pluginInfo : pluginInfos) {
                    if (pluginInfo.getPluginClass().getName().equals(clazz.getName())) {
                        View.OnClickListener listener = createIconClickListener(pluginInfo);
                        listener.onClick(pluginInfo.getView());
                    }
                }
            }

            @Override
            public void save() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21954).isSupported) {
                    return;
                }
                // Going through the button's click listener makes a plugin-triggered save act like
                // a tap: finishEdit runs first, then onSave.
                saveButton.callOnClick();
            }

            @Override
            public void close() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21955).isSupported) {
                    return;
                }
                // Routes through the close button, so callback.onClose runs just as it does for a
                // tap.
                closeButton.callOnClick();
            }

            @Override
            public int getPluginCount() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21956);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return pluginInfos.size();
            }

            @Override
            public Stack<Class<? extends IPhotoEditorPlugin>> getPluginHistory() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21957);
                if (proxyResult.isSupported) {
                    return (Stack) proxyResult.result;
                }
                // Returns the live stack, not a copy, so a plugin that pushes or pops changes the
                // history this handler keeps.
                return classHistory;
            }
        };
    }

    /**
     * Destroys every plugin created so far, including ones not currently shown. It then removes
     * all views from the parent container, not only this handler's root view.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21942).isSupported) {
            return;
        }
        for (Class<? extends IPhotoEditorPlugin> clazz : pluginCache.keySet()) {
            IPhotoEditorPlugin plugin = pluginCache.get(clazz);
            plugin.destroy();
        }

        parentContainer.removeAllViews();
    }

}

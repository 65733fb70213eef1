// Stand-in for the Android data-binding runtime (android.databinding): only the members this app calls.
// Bindings are executed at once when a rebind is requested. The generated layout-to-binding mapper
// is replaced by a name rule: layout "dialog_base" tagged "layout-land/..." -> <pkg>.databinding.DialogBaseBindingLandImpl.
package android.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** Included layouts of a binding; this app has none (always null). */
    public static class IncludedLayouts {
    }

    /**
     * Keeps nothing from its arguments, unlike the library's constructor, which holds on to the
     * root view and the binding component.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void setRootTag(View view) {
        // Stores the binding as the plain view tag; the library keeps it under its own tag id on
        // API 14 and later.
        view.setTag(this);
    }

    /** Nothing in this app observes a binding, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                   ViewGroup parent, boolean attachToParent,
                                                                   Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    /** Picks the binding class from the layout name and the root's "layout[-qualifier]/name_0" tag. */
    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
            throw new IllegalArgumentException("view has no data-binding layout tag: " + tag);
        }
        String folder = ((String) tag).substring(0, ((String) tag).indexOf('/'));
        StringBuilder name = new StringBuilder(root.getResources().getResourcePackageName(layoutId))
                .append(".databinding.");
        appendCamel(name, root.getResources().getResourceEntryName(layoutId), '_');
        name.append("Binding");
        appendCamel(name, folder.substring("layout".length()), '-');
        name.append("Impl");
        try {
            return (ViewDataBinding) Class.forName(name.toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance((DataBindingComponent) bindingComponent, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }

    private static void appendCamel(StringBuilder sb, String words, char separator) {
        for (String word : words.split(String.valueOf(separator))) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
    }

    /**
     * Collects the views of a binding layout: slot n is the view tagged "binding_n" (the root's tag
     * "layout.../name_n" gives its slot), and views without a tag go by id through viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // The includes and bindingComponent arguments are ignored here, whereas the library also
        // fills the slots of included layouts from includes.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith("layout")) {
            String s = (String) tag;
            index = Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}

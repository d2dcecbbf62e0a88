package app.ui.fragment;

/**
 * A {@link ContentFragment} shown under its host's toolbar (the charger and wallet screens): the
 * host activity or parent fragment owns the toolbar and the fragment sets its title and
 * subtitle through the host's callbacks. Content, binding and loading work as in
 * {@link ContentFragment}.
 */
public abstract class ToolBarFragment extends ContentFragment {
}

package rallevex.ny.women.fitness.miss.bikini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hosts one tab with its own back stack. Every screen of the tab lives in R.id.fragment of this
 * fragment's child manager, which is what those screens get from getFragmentManager().
 */
public class TabRootFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false because the fragment manager attaches the view.
		return inflater.inflate(R.layout.tab_root, container, false);
	}

	/**
	 * The root screen is added once; after a detach and attach the child manager still holds the
	 * tab's screens and only their views are rebuilt. It gets no arguments, since the root screens
	 * fall back to their defaults only when getArguments() is null.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentManager fm = getChildFragmentManager();
		// Restored state brings the child fragments back, so only an empty container gets a root.
		if (fm.findFragmentById(R.id.fragment) == null) {
			// Requires a "root" argument holding a Fragment class name; without arguments this
			// throws.
			Fragment root = Fragment.instantiate(getActivity(), getArguments().getString("root"));
			fm.beginTransaction().add(R.id.fragment, root).commit();
		}
	}

	/**
	 * Pops the tab's own back stack; false when there is nothing to pop.
	 */
	public boolean popBackStack() {
		FragmentManager fm = getChildFragmentManager();
		// Only transactions added to the back stack count; the root is added without one and never
		// pops here.
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
			return true;
		}
		return false;
	}
}

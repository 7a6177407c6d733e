package com.app.pureple.base;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * Fragment base that releases the ButterKnife bindings its subclasses keep in binder.
 */
public class BaseFragment extends Fragment {

    protected Unbinder binder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }
}

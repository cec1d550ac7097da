package com.ixlevio.common.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * The fragments a screen can show, each under its tag with its title, made by its provider when shown. The
 * registry's name is the tag of the entry resolve falls back on.
 */
public class FragmentRegistry {

    public interface FragmentProvider {
        Fragment get();
    }

    public class FragmentEntry {

        private final String tag;
        private final int titleResId;
        private final FragmentProvider provider;

        FragmentEntry(String tag, int titleResId, FragmentProvider provider) {
            this.tag = tag;
            this.titleResId = titleResId;
            this.provider = provider;
        }

        /** A new fragment of the entry, from its provider. */
        public Fragment createFragment() {
            return provider.get();
        }

        public int getTitleResId() {
            return titleResId;
        }

        /** Takes this entry's fragment out of its container. */
        public void pop() {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(tag)).commit();
        }

        /** Puts the fragment in the container, in place of the one shown. */
        public void show(int containerId, boolean addToBackStack) {
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .replace(containerId, provider.get(), tag);
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    private final FragmentManager fragmentManager;
    private final HashMap<String, FragmentEntry> entries = new HashMap<>();
    private final String defaultTag;

    public FragmentRegistry(FragmentManager fragmentManager, String name) {
        this.fragmentManager = fragmentManager;
        this.defaultTag = name;
    }

    public void register(String tag, int titleRes, FragmentProvider provider) {
        entries.put(tag, new FragmentEntry(tag, titleRes, provider));
    }

    /** The entry under the tag, or null when none is registered under it. */
    public FragmentEntry getEntry(String tag) {
        return entries.get(tag);
    }

    /** The entry whose tag the intent carries as an extra, else the one under the registry's name. */
    public FragmentEntry resolve(Intent intent) {
        for (String tag : entries.keySet()) {
            if (intent.hasExtra(tag)) {
                return entries.get(tag);
            }
        }
        return entries.get(defaultTag);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}

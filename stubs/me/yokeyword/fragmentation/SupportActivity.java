package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Fragmentation library's SupportActivity, which no registry here serves. The
 * base library only extends it for the ordinary activity lifecycle; none of its fragment-stack
 * calls are used, so it is a plain androidx FragmentActivity.
 */
public class SupportActivity extends FragmentActivity {
}

package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, which no registry here serves: AndPermission
 * 2.0.0-rc12 (the served version that holds the Setting API the app calls) names it in an
 * overload of AndPermission.with, so javac needs the type. Nothing in the app creates one.
 */
public class Fragment {
}

/*
 * A bare DaggerFragment subclass that adds nothing; BaseFragment builds on it.
 */
package app.core.base

import dagger.android.support.DaggerFragment

abstract class BaseFragmentWithCache : DaggerFragment()

/*
 * View model for the tab host; adds nothing to BaseFragmentVM.
 */
package com.velsanix.play.fragment.conversion

import com.velsanix.play.base.BaseFragmentVM

class AmountConversionFragmentVM : BaseFragmentVM()

/*
 * Empty class carrying only the BindingBuildInfo annotation.
 */
package com.quanoto.pet;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}

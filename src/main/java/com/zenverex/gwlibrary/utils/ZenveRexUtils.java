package com.zenverex.gwlibrary.utils;

/** Screen helpers of the SDK's overlay views: dp to px as DensityUtil. */
public class ZenveRexUtils extends DensityUtil {
}

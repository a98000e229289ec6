package com.lorravia.common.utils;

/**
 * Declares no members; only the implicit public constructor exists.
 */
public class PermissionsUtils {
}

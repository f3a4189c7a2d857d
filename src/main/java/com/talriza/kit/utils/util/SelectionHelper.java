package com.talriza.kit.utils.util;

/**
 * Declared by list adapters; has no members yet.
 */
public class SelectionHelper {
}

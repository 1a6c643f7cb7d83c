/*
 * An empty FileProvider subclass; all its behavior comes from FileProvider.
 */
package com.zentetra.shualianbao.biz.utils;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}

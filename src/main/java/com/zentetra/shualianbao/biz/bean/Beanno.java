/*
 * Declares an empty public class with no fields, methods or constructor beyond the default.
 */
package com.zentetra.shualianbao.biz.bean;

public class Beanno{
}

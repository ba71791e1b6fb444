/*
 * Declares FloorInfoModelImpl with no fields or methods.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.impl;

public class FloorInfoModelImpl {
}

package com.vci.base.ui.frame;

import javax.swing.JPanel;

import com.vci.corba.common.VCIError;

/**
 * Stand-in for the platform's plug-in interface: the platform calls init, then start, and puts the
 * returned panel in its window.
 */
public interface UIConstructorInterface {

	public void init() throws VCIError;

	public JPanel start() throws VCIError;

	public void destory() throws VCIError;
}

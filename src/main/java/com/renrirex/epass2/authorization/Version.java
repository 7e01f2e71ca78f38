/*
 * Supplies the product name, edition and build details. When the class loads, the static block
 * reads MANIFEST.MF from the ePass home directory and turns an I/O failure into
 * IllegalStateException, so class initialization fails. The edition and software name come from
 * fixed constants, not from the manifest. The version and baseline getters read the main
 * attributes of that manifest on each call.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class Version {
	
	private static Manifest ourManifest;
	private static final SoftwareName SOFTWARE_NAME;
	private static final Edition EDITION;
	
	static {
		try {
			// For example, a home of /opt/epass resolves to /opt/epass/MANIFEST.MF.
			File file = new File(EpassGlobals.getEpassHome() + File.separator + "MANIFEST.MF");
			try (FileInputStream in = new FileInputStream(file)) {
				ourManifest = new Manifest(in);
			}
		} catch (IOException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
		
		// These values are always the Chinese-named constants, whatever the manifest contains.
		SOFTWARE_NAME = SoftwareName.SOFTWARENAME;
		EDITION = Edition.PROFESSIONAL;
	}
	
	public static class SoftwareName {
		public static final SoftwareName SOFTWARENAME_ENGLISH = new SoftwareName("ePass Authorization Management System");
		public static final SoftwareName SOFTWARENAME = new SoftwareName("ePass 授权管理系统");

		private String m_name;

		private SoftwareName(String name) {
			m_name = name;
		}

		public String getName() {
			return m_name;
		}

		public String toString() {
			return m_name;
		}
	}
	
	/**
	 * 版本信息
	 **/
	public static class Edition {
		public static final Edition PROTOTYPE_ENGLISH = new Edition("Prototype System");
		public static final Edition PROTOTYPE = new Edition("原型系统");

		public static final Edition LITE_ENGLISH = new Edition("Lite");
		public static final Edition LITE = new Edition("简化版");
		
		public static final Edition PROFESSIONAL_ENGLISH = new Edition("Professional");
		public static final Edition PROFESSIONAL = new Edition("专业版");
		
		public static final Edition ENTERPRISE_ENGLISH = new Edition("Enterprise");
		public static final Edition ENTERPRISE = new Edition("企业版");

		private String m_name;

		private Edition(String name) {
			m_name = name;
		}
		
		public String getName() {
			return m_name;
		}
		
		public boolean equals(Edition anotherEdition) {
			return m_name.equals(anotherEdition.getName());
		}

		public int hashCode() {
			return m_name.hashCode();
		}

		public String toString() {
			return m_name;
		}
	}

	public static String getVersionNumber() {
		Attributes attr = ourManifest.getMainAttributes();
		// Attributes.getValue returns null if the manifest has no Build-Version entry.
		return attr.getValue("Build-Version");
	}

	public static String getBuildBaseLine() {
		Attributes attr = ourManifest.getMainAttributes();
		return attr.getValue("Build-Baseline");
	}

	public static Edition getEdition() {
		return EDITION;
	}

	public static SoftwareName getSoftwareName() {
		return Version.SOFTWARE_NAME;
	}

	private Version() {

	}

	/**
	 * Calling any static method forces the static block to load the manifest. The returned version
	 * string is discarded.
	 */
	public static final void main(String[] args) {
		getVersionNumber();
	}
}

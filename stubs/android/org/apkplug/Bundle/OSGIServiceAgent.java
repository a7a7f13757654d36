package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Stand-in for apkplug's OSGIServiceAgent (not served): finds a registered service by its
 * interface and an LDAP-style filter such as "(serviceName=x)".
 */
public class OSGIServiceAgent {

	/** Look the service up on every getService() call. */
	public static final int real_time = 1;

	private final BundleContext context;
	private final Class<?> type;
	private final String filter;

	public OSGIServiceAgent(BundleContext context, Class<?> type, String filter, int mode) {
		this.context = context;
		this.type = type;
		this.filter = filter;
	}

	/** The latest matching service; throws when none is registered. */
	public Object getService() throws InvalidSyntaxException {
		if (context == null) {
			throw new IllegalStateException("no bundle context");
		}
		ServiceReference[] refs = context.getServiceReferences(type.getName(), filter);
		if (refs == null) {
			throw new IllegalStateException("no service " + type.getName() + " " + filter);
		}
		return context.getService(refs[0]);
	}
}

/*
 * Turns an AppUri into an action object and runs it. create() asks the nested enum's fromUri for a
 * type by scheme and authority, builds that type's handler class by reflection and stores the URI
 * on it, falling back to EmptyFunction if that fails; callers then invoke execute with a fragment.
 * Handlers read their arguments through getParameters, which prefers the URI's params map and
 * otherwise reads the decoded query string with the Jackson mapper. addParams edits a request map
 * in place, nesting one level deeper for runscript.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import app.AppUri;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ErrorReporter;
import common.Logger;
import common.ParamPair;

/**
 * Base for actions triggered by an AppUri (a prirero:// URI or an event map). create() picks the subclass from the URI scheme and
 * host, then execute() runs it against a fragment.
 */
public abstract class PrireRoFunction {
	protected static final String TAG = PrireRoFunction.class.getSimpleName();
	
	/**
	 * Each constant pairs an authority string with the handler class that create() instantiates.
	 * Matching ignores case, so mixed-case entries such as closeLastNav or showUniversalCapture
	 * also match all-lower-case authorities.
	 */
	public enum PrireRoFunctionType implements Serializable {
		Alert("alert", AlertFunction.class),
		CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
		CloseLastNav("closeLastNav", CloseLastNavFunction.class),
		Eval("eval", EvalFunction.class),
		FlushReplications("flushreplications", FlushReplicationsFunction.class),
		FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
		HttpReq("httpreq", HttpReqFunction.class),
		NativeCall("nativecall", NativeCallFunction.class),
		OpenNav("opennav", OpenNavFunction.class),
		PresentNav("presentnav", PresentNavFunction.class),
		OpenEventsList("openeventslist", OpenEventsListFunction.class),
		OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
		OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
		PlaySound("playsound", PlaySoundFunction.class),
		SaveAttach("saveattach", SaveAttachFunction.class),
		ShowNav("shownav", ShowNavFunction.class),
		SystemFunction("", com.prirero.android.functions.SystemFunction.class),
		Vibrate("vibrate", VibrateFunction.class),
		AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
		AddContactFunction("nativeaddressbook", AddContactFunction.class),
		RunScriptFunction("runscript", RunScriptFunction.class),
		OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
		ShowSessionAttendanceFunction("showsessionattendance", ShowSessionAttendanceFunction.class),
		ShowUniversalCaptureFunction("showUniversalCapture", ShowUniversalCaptureFunction.class),
		SignalFunction("signalhandler", SignalFunction.class),
		StepsFunction("steps", StepsFunction.class),
		PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
		ResetNavigation("resetnavigation", ResetNavigationFunction.class),
		ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
		ShareExternal("shareexternal", ShareExternalFunction.class),
		Logout("logout", LogoutFunction.class),
		PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
		ActivateEvent("activateevent", ActivateEventFunction.class),
		ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
		BlockUser("blockuser", BlockUserFunction.class),
		HideUniversalCapture("hideuniversalcapture", HideUniversalCaptureFunction.class),
		ShowInAppMessage("showinappmessage", ShowInAppMessageFunction.class),
		UnknownFunction("", EmptyFunction.class);

		final String stringValue;
		final Class<? extends PrireRoFunction> handlerClass;

		PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
			this.stringValue = stringValue;
			this.handlerClass = handlerClass;
		}
		
		protected static PrireRoFunctionType fromUri(AppUri uri) {
			if (uri == null || uri.scheme == null) {
				return UnknownFunction;
			}
			
			// Any scheme other than prirero, such as http or tel, goes to SystemFunction, which
			// hands the URI to the OS.
			if(!uri.scheme.equalsIgnoreCase("prirero")) {
				return SystemFunction;							
			}

			String rawFunction = uri.authority;
			// Scans in declaration order and returns the first match. An empty authority therefore
			// hits SystemFunction before UnknownFunction, while a null authority matches nothing
			// and falls through to UnknownFunction.
			for (PrireRoFunctionType f : PrireRoFunctionType.values()) {
				if(f.stringValue.equalsIgnoreCase(rawFunction)) {
					return f;
				}
			}

			return UnknownFunction;
		}
		
		public final String getStringValue(){
			return stringValue;
		}
	}
	
	protected AppUri mUri;
	
	/**
	 * Never returns null. If reflection throws, for example because the handler has no usable
	 * no-argument constructor, a warning is logged and an EmptyFunction with no URI is returned.
	 */
	public static PrireRoFunction create(AppUri prireRoUri) {
		try {
			PrireRoFunction function = PrireRoFunctionType.fromUri(prireRoUri).handlerClass.newInstance();
			// The URI is set only after construction, so handler constructors cannot read it; it
			// is available from execute onward.
			function.setUri(prireRoUri);
			return function;
		} catch (Exception e) {
			Logger.warn(TAG, "Unable to instantiate class from the uri: " + prireRoUri);
		}

		return new EmptyFunction();
	}
	
	public static Map<String, Object> addParam(Map<String, Object> params, ParamPair<String,Object> param) {
		return addParams(params, Collections.singletonList(param));
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> addParams(Map<String, Object> params, List<ParamPair<String,Object>> paramList) {
		if (params == null || paramList == null || paramList.isEmpty()) {
			return params;
		}

		boolean isMobileProxyFunction = false;

		if (params.get("method") != null && ((String) params.get("method")).equalsIgnoreCase("runscript")) {
			isMobileProxyFunction = true;

			// runscript keeps its arguments one level deeper, under params.params
			if (params.get("params") == null) {
				params.put("params", new HashMap<>());
			}
			HashMap<String, Object> p = (HashMap<String, Object>) params.get("params");
			if (p.get("params") == null) {
				p.put("params", new HashMap<>());
			}
		} else {
			if (params.get("params") == null) {
				params.put("params", new HashMap<>());
			}
		}

		for (ParamPair<String,Object> param : paramList) {
			if (!isMobileProxyFunction) {
				((HashMap<String, Object>) params.get("params")).put(param.key, param.value);
			} else {
				HashMap<String, Object> p = ((HashMap<String, Object>) params.get("params"));
				Map<String, Object> secondLevel = ((HashMap<String, Object>) p.get("params"));
				secondLevel.put(param.key, param.value);
			}
		}

		return params;
	}

	public abstract void execute(Fragment caller);

	/**
	 * Returns null when there is no URI or neither params nor queryParams is set. A params map
	 * wins over the query string. On any conversion failure a warning is reported and a fresh
	 * instance from clazz's no-argument constructor is returned, or null if that constructor
	 * cannot be used.
	 */
	public <T> T getParameters(Class<T> clazz) {
		if (mUri == null || mUri.params == null && mUri.queryParams == null) {
			return null;
		}

		try {
			ObjectMapper mapper = ObjectMapperFactory.create();
			if (mUri.params != null) {
				return mapper.convertValue(mUri.params, clazz);
			}

			// Escapes each % not followed by two hex digits as %25 so URLDecoder does not reject
			// it: 50% becomes 50%25 and decodes back to 50%, while %20 is left alone and decodes
			// to a space.
			String queryString = mUri.queryParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			String queryDecoded = URLDecoder.decode(queryString, "UTF-8");
			return mapper.readValue(queryDecoded, clazz);
		} catch (Exception e) {
			showWarningLog("Failed to parse: " + mUri.queryParams + e.getMessage());
			try {
				return clazz.newInstance();
			} catch (InstantiationException | IllegalAccessException e1) {
				return null;
			}
		}
	}

    /**
     * Returns the URI's own params map rather than a copy, so edits reach the URI. Otherwise it
     * parses the query string, which yields null when there is no URI or no query string, or when
     * parsing fails, because Map itself cannot be instantiated as a fallback.
     */
    public Map<String, Object> getParameters() {
        if (mUri != null && mUri.params != null) {
            return mUri.params;
        }

        return getParameters(Map.class);
    }
	
	public AppUri getUri() {
		return mUri;
	}
	
	protected void setUri(AppUri uri) {
		mUri = uri;
	}

	/**
	 * OpenNav and Alert are excluded whatever their URI. For other functions the answer follows
	 * the URI's isPrireRo flag.
	 */
	public boolean isBeforeStartFunctionWithoutUi() {
		if (this instanceof OpenNavFunction) return false;
		if (this instanceof AlertFunction) return false;
		if (mUri == null) return false;
		return mUri.isPrireRo;
	}

	@Override
	public String toString() {
		return "PrireRoFunction{" +
				"mUri=" + mUri +
				'}';
	}

	public void showWarningLog(String log) {
		ErrorReporter.report(log);
	}
}

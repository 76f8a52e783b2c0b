/*
 * Links each agenda row kind to its JSON type name, layout, view-holder class and recycler view
 * type. Rows are looked up by type name when data arrives and by view type when the adapter
 * creates holders. createViewHolder inflates the layout and builds the holder by reflection.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import common.ErrorReporter;

public enum AgendaRowType {
	REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, R.layout.row_agenda_regular, 1),
	MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, R.layout.row_agenda_master, 2),
	BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, R.layout.row_agenda_banner, 3);

	private String typeString;
	private int viewType;
	private int layoutResource;
	private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;

	AgendaRowType(String typeString, Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass, int layoutResource, int viewType) {
		this.typeString = typeString;
		this.viewHolderClass = viewHolderClass;
		this.layoutResource = layoutResource;
		this.viewType = viewType;
	}

	/**
	 * Matching ignores case, so "Master" finds MASTER; an unknown or null name falls back to
	 * REGULAR.
	 */
	public static AgendaRowType fromTypeString(String typeString) {
		for (AgendaRowType type : AgendaRowType.values()) {
			if (type.typeString.equalsIgnoreCase(typeString)) {
				return type;
			}
		}

		//Fallback is regular agenda row
		return REGULAR;
	}

	/**
	 * View types 1 to 3 are distinct, so each maps back to one entry; any other number gives
	 * REGULAR.
	 */
	public static AgendaRowType fromViewType(int viewType) {
		for (AgendaRowType type : AgendaRowType.values()) {
			if (type.viewType == viewType) {
				return type;
			}
		}

		//Fallback is regular agenda row
		return REGULAR;
	}

	public final int getViewType() {
		return viewType;
	}

	/**
	 * The holder class needs a public constructor taking a View; if reflection fails, the error is
	 * logged and null is returned.
	 */
	public final AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(ViewGroup container) {
		View itemView = LayoutInflater.from(container.getContext()).inflate(layoutResource, container, false);

		try {
			return viewHolderClass.getConstructor(View.class).newInstance(itemView);
		} catch (Exception e) {
			ErrorReporter.logException(e);
			return null;
		}
	}

}

/*
 * Searcher for permissions managers with a single fixed field, the object type. It accepts only
 * its own type as a nested searcher and only PermsManagerSearchResultHolder as a result holder;
 * anything else, null included, raises IllegalArgumentException.
 */
package com.renrirex.epass2.searcher.perm;

import com.renrirex.epass2.searcher.SearchField;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.searcher.Searcher;

public class PermsManagerSearcher extends Searcher
{
	public SearchField[] availableSearchFields() {
		// A new array is built on each call, so callers may change it without affecting later
		// calls.
		SearchField[] basic_fields = new SearchField[] {
		    PermsManagerTypeField.VALUE
		};

		return basic_fields;
	}

	public void checkNestedSearcher(Searcher searcher) {
		if (searcher instanceof PermsManagerSearcher) {
			return;
		}

		throw new IllegalArgumentException("nested searcher must be the same type...");
	}

	public void checkSearchResultHolder(SearchResultHolder holder) {
		if (holder instanceof PermsManagerSearchResultHolder) {
			return;
		}
		throw new IllegalArgumentException(
		    "search result holder MUST comparable with searcher");
	}

}

// Stand-in for the maker's base library: the favourites screen only constructs it.
package common.app.base;

public class PresenterLoader {
}

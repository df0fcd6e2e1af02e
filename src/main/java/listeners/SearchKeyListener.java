package listeners;

/**
 * The grammar chapter list's owner (GrammarAdvanceMenuHandler), through which a tapped chapter
 * reaches its screen.
 */
public interface SearchKeyListener {
}

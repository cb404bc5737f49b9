/*
 * Renders one symbol or function name as text. The id given at construction is mapped to a string
 * each time rendering happens. The string is drawn into a bitmap as wide as its measured text
 * width and as tall as TOP_MARGIN. Names such as sin, arccos and lim produce several characters,
 * so the bitmap's width grows with the string. The baseline reported to the parent is half the
 * bitmap's height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ccxz.dadsa.R;

public final class SymbolElement extends BitmapRenderer {

    public SymbolElement(int symbolCode, CharSequence s) {
        super(s);
        // symbolCode is compared against R.id constants, so callers pass those resource
        // identifiers. An id with no matching case falls to the default branch.
        this.symbolCode = symbolCode;
    }

    /**
     * This is fixed at construction, and every render maps it again, so the same id yields the
     * same string on each call.
     */
    private int symbolCode;

    /**
     * symbol is a field rather than a local, so it keeps the string from the previous render. The
     * default case leaves it unchanged.
     */
    private String symbol;

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        // Each case assigns exactly one string, but several ids share an output: circle1 and
        // circle2 both give ○, squaredot, pdeg and oc all give •, int and martini both give ∫, and
        // rightarrow and dlimg both give →.
        switch (symbolCode) {
        case R.id.action_brace:
            symbol = "θ";
            break;
        case R.id.action_sigma:
            symbol = "δ";
            break;
        case R.id.action_delta:
            symbol = "Δ";
            break;
        case R.id.action_eth:
            symbol = "ð";
            break;
        case R.id.action_phi:
            symbol = "Φ";
            break;
        case R.id.action_xi:
            symbol = "ξ";
            break;
        case R.id.action_mu:
            symbol = "μ";
            break;
        case R.id.action_tau:
            symbol = "τ";
            break;
        case R.id.action_bottom:
            symbol = "⊥";
            break;
        case R.id.action_negation:
            symbol = "¬";
            break;
        case R.id.action_plusminus:
            symbol = "±";
            break;
        case R.id.action_capitalomega:
            symbol = "Ω";
            break;
        case R.id.action_eta:
            symbol = "η";
            break;
        case R.id.action_epsilon:
            symbol = "ε";
            break;
        case R.id.action_lambda:
            symbol = "λ";
            break;
        case R.id.action_upsilon:
            symbol = "υ";
            break;
        case R.id.action_theta:
            symbol = "ϑ";
            break;
        case R.id.action_gamma:
            symbol = "γ";
            break;
        case R.id.action_pi:
            symbol = "π";
            break;
        case R.id.action_nsubset:
            symbol = "∉";
            break;
        case R.id.action_notasubeq:
            symbol = "⊄";
            break;
        case R.id.action_supersub:
            symbol = "⊇";
            break;
        case R.id.action_forall:
            symbol = "∀";
            break;
        case R.id.action_suchthat:
            symbol = "∍";
            break;
        case R.id.action_exists:
            symbol = "∃";
            break;
        case R.id.action_infty:
            symbol = "∞";
            break;
        case R.id.action_omega:
            symbol = "ω";
            break;
        case R.id.action_phiii:
            symbol = "φ";
            break;
        case R.id.action_parallel:
            symbol = "∥";
            break;
        case R.id.action_defeq:
            symbol = "≜";
            break;
        case R.id.action_angle:
            symbol = "∡";
            break;
        case R.id.action_iff:
            symbol = "⇔";
            break;
        case R.id.action_iso:
            symbol = "⇌";
            break;
        case R.id.action_in:
            symbol = "∈";
            break;
        case R.id.action_union:
            symbol = "∪";
            break;
        case R.id.action_intersection:
            symbol = "∩";
            break;
        case R.id.action_subset:
            symbol = "⊂";
            break;
        case R.id.action_supset:
            symbol = "⊃";
            break;
        case R.id.action_sigmai:
            symbol = "σ";
            break;
        case R.id.action_alpha:
            symbol = "α";
            break;
        case R.id.action_beta:
            symbol = "β";
            break;
        case R.id.action_newemptyset:
            symbol = "∅";
            break;
        case R.id.action_therefore:
            symbol = "∴";
            break;
        case R.id.action_bcause:
            symbol = "∵";
            break;
        case R.id.action_and:
            symbol = "∧";
            break;
        case R.id.action_or:
            symbol = "∨";
            break;
        case R.id.action_iffr:
            symbol = "↔";
            break;
        case R.id.action_uarrow:
            symbol = "↑";
            break;
        case R.id.action_darrow:
            symbol = "↓";
            break;
        case R.id.action_rightarrow:
            symbol = "→";
            break;
        case R.id.action_leftarrow:
            symbol = "←";
            break;
        case R.id.action_impliedby:
            symbol = "⇐";
            break;
        case R.id.action_implies:
            symbol = "⇒";
            break;
        case R.id.action_prec:
            symbol = "≺";
            break;
        case R.id.action_succ:
            symbol = "≻";
            break;
        case R.id.action_simequ:
            symbol = "≃";
            break;
        case R.id.action_triangleleft:
            symbol = "◁";
            break;
        case R.id.action_triangleright:
            symbol = "▷";
            break;
        case R.id.action_t_sim:
            symbol = "∼";
            break;
        case R.id.action_approx:
            symbol = "≈";
            break;
        case R.id.action_congr://全等
            symbol = "≌";
            break;
        case R.id.action_neq:
            symbol = "≠";
            break;
        case R.id.action_oplus:
            symbol = "⊕";
            break;
        case R.id.action_square:
            symbol = "□";
            break;
        case R.id.action_equiv:
            symbol = "≡";
            break;
        case R.id.action_circle1:
            symbol = "○";
            break;
        // These cases produce words rather than a single glyph. measureText therefore yields a
        // wider bitmap for them, while the height stays at TOP_MARGIN.
        case R.id.action_arcsin:
            symbol = "arcsin";
            break;
        case R.id.action_cos:
            symbol = "cos";
            break;
        case R.id.action_sin:
            symbol = "sin";
            break;
        case R.id.action_tan:
            symbol = "tan";
            break;
        case R.id.action_cot:
            symbol = "cot";
            break;
        case R.id.action_arccos:
            symbol = "arccos";
            break;
        case R.id.action_arctan:
            symbol = "arctan";
            break;
        case R.id.action_arccot:
            symbol = "arccot";
            break;
        case R.id.action_int:
            symbol = "∫";
            break;
        case R.id.action_lim:
            symbol = "lim";
            break;
        case R.id.action_dlimg:
            symbol = "→";
            break;
        case R.id.action_circle2:
            symbol = "○";
            break;
        case R.id.action_odot:
            symbol = "⊙";
            break;
        case R.id.action_angleac:
            symbol = "∠";
            break;
        case R.id.action_squaredot:
            symbol = "•";
            break;
        case R.id.action_pdeg:
            symbol = "•";
            break;
        case R.id.action_oc:
            symbol = "•";
            break;
        case R.id.action_zeta:
            symbol = "ζ";
            break;
        case R.id.action_ge:
            symbol = "≤";
            break;
        case R.id.action_le:
            symbol = "≥";
            break;
        case R.id.action_div:
            symbol = "÷";
            break;
        case R.id.action_dtri:
            symbol = "△";
            break;
        case R.id.action_martini:
            symbol = "∫";
            break;
        case R.id.action_emp:
            symbol = "∓";
            break;
        case R.id.action_sube:
            symbol = "⊆";
            break;
        default:
            break;
        }
        // The float text width is truncated to an int, and the height is TOP_MARGIN whatever the
        // glyph. For example, a measured width of 23.7 gives a bitmap 23 pixels wide.
        Bitmap result = Bitmap.createBitmap((int)paint.measureText(symbol), TOP_MARGIN,
                Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        // x is the bitmap's horizontal midpoint, which centres the text when the paint uses
        // Paint.Align.CENTER. y is three quarters of the height, for example row 30 for a height
        // of 40.
        canvas.drawText(symbol, result.getWidth() / 2, (result.getHeight() * 3) / 4, paint);
        // The reported baseline is the middle row, for example 20 for a height of 40, while the
        // text itself is drawn three quarters of the way down.
        this.baseline = result.getHeight() / 2;
        return result;
    }
}

package emoji;

import com.velsanix.play.widget.chatkeyboard.emotion.EmotionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The emoji the chat keyboard offers, in pages: faces, gestures, animals, food and things.
 */
public class EmotionParser {

    private static final List<String> TABS = Arrays.asList(
            "😀😁😂🤣😃😄😅😆😉😊😋😎😍😘🥰😗😙😚🙂🤗🤩🤔🤨😐😑😶🙄😏😣😥😮🤐😯😪😫😴😌😛😜😝🤤😒😓😔😕🙃🤑😲🙁😖😞😟😤😢😭😦😧😨😩🤯😬😰😱😳🤪😵😡😠🤬😷🤒🤕🤢🤮🤧😇🤠🥳🥺🤓😈👿👻💀👽🤖💩",
            "👍👎👌✌🤞🤟🤘🤙👈👉👆👇☝✋🤚🖐🖖👋👏🙌👐🤲🙏💪❤🧡💛💚💙💜🖤💔💯💢💥💦💨🔥✨🎉🎊",
            "🐶🐱🐭🐹🐰🦊🐻🐼🐨🐯🦁🐮🐷🐸🐵🐔🐧🐦🐤🦆🦅🦉🐺🐗🐴🦄🐝🐛🦋🐌🐞🐢🐍🐙🐠🐟🐬🐳🐋🦈",
            "🍏🍎🍐🍊🍋🍌🍉🍇🍓🍈🍒🍑🥭🍍🥥🥝🍅🍆🥑🌽🥕🍞🧀🍖🍗🥩🍔🍟🍕🌭🥪🌮🍜🍣🍤🍦🍰🎂🍭🍺🍻🥂🍷☕🍵",
            "⚽🏀🏈⚾🎾🏐🎱🏓🏸🥅🎯🎮🎲🎰💰💵💴💎🎁🏆🥇🥈🥉🏅🎖⏰📱💻📷🔔🚗🚀✈🏠🌙⭐🌈☀⛅🌧❄");

    /** One entry per page; each page is a run of emoji. */
    public static List<String> getEmotionTabs() {
        return TABS;
    }

    /** The emoji of one page, in order. A character with a variation selector stays one emoji. */
    public static List<Emotion> parse(String page) {
        List<Emotion> emotions = new ArrayList<>();
        int i = 0;
        while (i < page.length()) {
            int end = page.offsetByCodePoints(i, 1);
            if (end < page.length() && page.charAt(end) == '\uFE0F') {
                end++;
            }
            emotions.add(new Emotion(page.substring(i, end)));
            i = end;
        }
        return emotions;
    }

    /** Every emoji of every page, each mapped to itself. */
    public static LinkedHashMap<String, String> getEmotionMap(EmotionListener listener) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (String page : TABS) {
            for (Emotion emotion : parse(page)) {
                map.put(emotion.text, emotion.text);
            }
        }
        return map;
    }
}
